package app.help.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment

/**
 * A help sheet for the S1 device.
 *
 * This includes a list of suggestions for the user on how to connect their device.
 */
@Composable
fun HelpSheetContent(fragment: S1ConnectionHelpFragment) {
    // remember keyed on fragment keeps the same content across recompositions and rebuilds it only
    // when the fragment changes. Mode 1 selects the list-building branch.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = remember(fragment) { HelpSheetCallback(fragment, 1) }
    )
}
