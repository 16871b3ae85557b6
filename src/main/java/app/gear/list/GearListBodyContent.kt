/*
 * Composes the fragment's bottom button area inside a full-width column that uses the theme
 * background and 16dp padding on all sides. It forwards the current loading-more flag from the
 * given State to bottomButtonView.
 */
package app.gear.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment
import theme.GdsTheme

@Composable
fun GearListBodyContent(fragment: AssociatedGearListFragment, loadingMoreValue: State<Boolean>) {
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(GdsTheme.colors.background)
            .padding(16.dp),
    ) {
        // The delegated read subscribes this composable to the State, so a change in the flag
        // recomposes it and calls bottomButtonView again with the new value.
        val isLoadingMore by loadingMoreValue
        fragment.bottomButtonView(isLoadingMore)
    }
}
