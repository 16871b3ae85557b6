/*
 * Displays a full-width, scrolling help list on the theme background, with 16 dp side padding and
 * none above or below. Its rows come from a HelpListBuilder made from the four constructor values
 * and kept across recompositions.
 */
package app.tsb.password

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbPasswordHelpActivity
import theme.AppTheme

class WifiHelpContent(
    val activity: TsbPasswordHelpActivity,
    val password: String,
    val context: Context,
    val stateKey: Long,
) {

    @Composable
    operator fun invoke() {
        // Remembered state keeps the scroll position when the list recomposes.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            state = listState,
            // The list content is rebuilt only when one of its inputs changes
            content = remember(activity, password, context, stateKey) {
                // A new stateKey yields a fresh builder even when the other three inputs are
                // unchanged.
                HelpListBuilder(context, activity, password, stateKey)
            }
        )
    }
}
