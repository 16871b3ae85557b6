/*
 * Supplies one lazy-list item for the connection status screen. Kind 0 draws the activity's
 * header, and every other kind, including 1, draws a section spacer.
 */
package app.tsb.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity

class ConnectionStatusItemContent(
    private val activity: S1ConnectionStatusActivity,
    private val kind: Int,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        when (kind) {
            0 -> {
                activity.Header()
            }
            1 -> {
                activity.SectionSpacer()
            }
            else -> {
                activity.SectionSpacer()
            }
        }
    }
}
