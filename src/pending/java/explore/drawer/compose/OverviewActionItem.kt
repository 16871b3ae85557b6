/*
 * Draws one overview row with a flag icon as a lazy-list item. Tapping the row sets a remembered
 * flag that is handed to the site options menu, and that menu is drawn only when an onClick model
 * is given.
 */
package explore.drawer.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.explore.model.PelsaLin2
import app.ui.compose.TitleSubtitleRow
import com.garmin.android.apps.dive.R

class OverviewActionItem(
    val title: String,
    val onClick: PelsaLin2?,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
       composer: Composer,
       p2: Int
    ) {
        // The flag is remembered so it survives recomposition, and it is shared with
        // SiteOptionsMenu. Without onClick, a tap still sets it, but no menu is drawn.
        val menu = remember { mutableStateOf(false) }
        // The Box stacks the row and the menu and aligns both to the top-left corner.
        Box(contentAlignment = Alignment.TopStart) {
            TitleSubtitleRow(Modifier.clickable {
                menu.value = true
            },
                title,
                null,
                R.drawable.iconFlag,
                contentDescription = stringResource(R.string.accessibility_report),
            )
            onClick?.let {
                ReviewsView.SiteOptionsMenu(it, menu)
            }
        }

    }
}
