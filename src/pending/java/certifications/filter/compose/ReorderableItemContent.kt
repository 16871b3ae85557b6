/*
 * Builds one certification card in the reorderable list. The card's shadow animates while it is
 * dragged, and it has accessibility actions that move it by one place. Its spoken description is
 * the item's one-based position. Its custom actions call the move handler with a from index and a
 * to index, and the same handler is passed on to the card's inner content.
 */
package certifications.filter.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.app.drag.ReorderableItemScope
import com.garmin.android.apps.dive.R
import theme2.getColors
import java.text.NumberFormat

class ReorderableItemContent(
    private val item: SortableFilterItem,
    private val moveHandler: (Int, Int) -> Unit,
    private val lastIndex: Int,
    private val draggingState: State<Boolean>,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: ReorderableItemScope, isDragging: Boolean) {
        // Elevation animates between 0 dp at rest and 4 dp while dragging.
        val elevation by animateDpAsState(
            targetValue = if (isDragging) 4.dp else 0.dp,
            label = "Drag Animation"
        )

        // Falls back to the loading text while the certification has no type.
        val title = item.certification.certificationType ?: stringResource(
            R.string.process_loading
        )
        val sortIndex = item.sortIndex
        // The position is one-based and formatted for the default locale, so a sortIndex of 2 is
        // read as "3".
        val position = NumberFormat.getInstance().format(sortIndex + 1)
        val list =
            if (sortIndex == 0) {
                val downLabel = stringResource(R.string.detail_certification_order_move_down)
                val action0 = remember(moveHandler) {
                    {
                        moveHandler(0, 1)
                        true
                    }
                }
                listOf(
                    CustomAccessibilityAction(
                        downLabel, action0
                    )
                )
            } else if (sortIndex == lastIndex - 1) {
                val upLabel = stringResource(R.string.detail_certification_order_move_up)
                val action0 = remember(moveHandler, lastIndex) {
                    {
                        moveHandler(lastIndex - 1, lastIndex - 2)
                        true
                    }
                }
                listOf(
                    CustomAccessibilityAction(
                        upLabel, action0
                    )
                )
            } else {
                val upLabel = stringResource(R.string.detail_certification_order_move_up)
                // Items in between get both actions, and each action reads item.sortIndex when it
                // runs. At sortIndex 2, up calls moveHandler(2, 1) and down calls moveHandler(2,
                // 3). Each action returns true to report that it was handled.
                val action0 = remember(moveHandler, item) {
                    {
                        moveHandler(item.sortIndex, item.sortIndex - 1)
                        true
                    }
                }
                val downLabel = stringResource(R.string.detail_certification_order_move_down)
                val action1 = remember(moveHandler, item) {
                    {
                        moveHandler(item.sortIndex, item.sortIndex + 1)
                        true
                    }
                }

                listOf(
                    CustomAccessibilityAction(upLabel, action0),
                    CustomAccessibilityAction(downLabel, action1)
                )
            }


        Card(
            modifier = Modifier.semantics(mergeDescendants = true, {
                contentDescription = position
                customActions = list
            }),
            shape = RectangleShape,
            backgroundColor = getColors().cardBackground,
            elevation = elevation
        ) {
            FilterViewContent(
                draggingState,
                index,
                scope,
                moveHandler,
                title
            )
        }
    }
}
