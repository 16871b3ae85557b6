/*
 * Renders a plain text row as a lazy-list item, with the text as the title, no subtitle, and a
 * fixed icon and accessibility label. It has no click handling and no menu.
 */
package explore.drawer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose.TitleSubtitleRow
import com.garmin.android.apps.dive.R

class OverviewTextItem(
    val text: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
       scope: LazyItemScope,
       composer: Composer,
       p2: Int
    ) {

        TitleSubtitleRow(
            modifier = Modifier,
            text,
            null,
            R.drawable.iconOg,
            contentDescription = stringResource(R.string.accessibility_og)
        )
    }
}
