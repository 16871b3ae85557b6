/*
 * Supplies the rows of a lazy wheel column, one per entry in items, with a spacer of one row's
 * height and width above and below them so the first and last entries each have an empty slot
 * beside them. Each row shows the entry's text and uses a different text style when its index
 * equals selectedIndex. The class is itself the LazyListScope content block, so its state comes
 * only from the constructor.
 */
package dive.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import kotlinx.collections.immutable.ImmutableList
import theme.TextStyleProvider
import theme2.ThemeTextStyles
import typography.AppTypography

class WheelColumnContent(
    private val items: ImmutableList<Any>,
    private val itemHeight: Float,
    private val itemWidth: Float,
    private val textProvider: ((Any) -> String)?,
    private val label: String,
    private val selectedIndex: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Spacer(
                modifier = Modifier
                    .height(itemHeight.dp)
                    .width(itemWidth.dp)
            )
        }
        // The leading spacer takes lazy-list index 0, so entry i sits at list index i + 1; for
        // example, entry 2 is list item 3.
        scope.items(items.size) { index ->
            Column(
                modifier = Modifier
                    .height(itemHeight.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                val item: Any = items[index]
                // The toString fallback applies only when no textProvider is given, since the
                // provider returns a non-null String.
                val text: String = textProvider?.invoke(item) ?: item.toString()

                // The semantics object is remembered per label and text pair. Reading
                // selectedIndex.intValue here makes rows recompose when the selection moves.
                Text(
                    text = text,
                    modifier = Modifier.clearAndSetSemantics(remember(label, text) { SwitchingLambda(25, label, text) } as SemanticsPropertyReceiver.() -> Unit),
                    style = if (index == selectedIndex.intValue) ThemeTextStyles.defaultColor(AppTypography.pickerItem, false) else TextStyleProvider.textStyle(AppTypography.pickerItem)
                )
            }
        }
        scope.item {
            Spacer(
                modifier = Modifier
                    .height(itemHeight.dp)
                    .width(itemWidth.dp)
            )
        }
    }
}
