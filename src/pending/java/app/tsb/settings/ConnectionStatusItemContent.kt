package app.tsb.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity

/**
 * Content for one lazy-list item. Kind 0 draws the header, and every other kind draws the section
 * spacer.
 */
class ConnectionStatusItemContent(
    private val activity: S1ConnectionStatusActivity,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed for this item: let the composer skip it
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Kind 1 and the fallback render the same spacer.
            when (kind) {
                0 -> {
                    activity.header(composer, 0)
                }
                1 -> {
                    activity.sectionSpacer(composer, 0)
                }
                else -> {
                    activity.sectionSpacer(composer, 0)
                }
            }
        }
    }
}
