/*
 * Draws an overview header row as a lazy-list item, taking its title and subtitle from a
 * TitleSubtitleConfig and showing a copy icon. A tap sets a remembered flag that is passed to the
 * site options menu, which is drawn only when onClick is given.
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
import app.ui.compose.TitleSubtitleConfig
import app.ui.compose.TitleSubtitleRow
import com.garmin.android.apps.dive.R

class OverviewHeaderItem(
    val state: TitleSubtitleConfig,
    val onClick: PelsaLin2?,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
       scope: LazyItemScope,
        composer: Composer,
       p2: Int
    ) {
        // The flag is remembered so it survives recomposition, and it is shared with
        // SiteOptionsMenu. With a null onClick, tapping changes the flag but shows nothing.
        val menu = remember { mutableStateOf(false) }
       // The Box layers the menu over the row, with both aligned to the top-left corner.
       Box(contentAlignment = Alignment.TopStart) {
        TitleSubtitleRow(
            Modifier.clickable {
                menu.value = true
            },
            state.title,
            state.subtitle,
            R.drawable.iconCopy,
            contentDescription = stringResource(R.string.accessibility_copy)
        )
           onClick?.let {
               ReviewsView.SiteOptionsMenu(it, menu)
           }
       }

    }
}
