/*
 * Renders one lazy-list row for items[index] and uses the shared selectedKey to decide whether the
 * row is clickable, highlighted, expanded or shown, with -1 meaning nothing is chosen. While
 * nothing is chosen, every row shows and gets a click handler built from the shared states. Once
 * an id is chosen, only its row stays visible and drawn expanded, and the rest collapse.
 */
package certifications.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mivivel.DiverMiviVelDataObject
import kotlinx.coroutines.CoroutineScope

class SelectableItemContent(
    private val items: List<IndexedValue<DiverMiviVelDataObject>>,
    private val selectedKey: MutableLongState,
    private val keys: List<Any>,
    private val expandedState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val offsetState: MutableState<Float>,
    private val heightState: MutableState<Float>,
    private val alphaState: MutableState<Float>,
    private val onItemClick: (DiverMiviVelDataObject) -> Unit
) {

    /**
     * Needs a LazyItemScope receiver. The index is a position in items, while the originalIndex
     * taken from the pair is compared with keys.lastIndex.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val (originalIndex, value) = items[index]
        val expanded = selectedKey.longValue == value.id
        // With nothing chosen, the highlighted row is the one whose originalIndex equals
        // keys.lastIndex; with five keys, that is originalIndex 4.
        val selected =
            if (selectedKey.longValue != -1L) {
                expanded
            } else {
                originalIndex == keys.lastIndex
            }

        // The cast widens the companion object's type to Modifier, so chained results can be
        // assigned back to this var.
        var modifier = Modifier as Modifier
        if (selectedKey.longValue == -1L) {
            // Clicks are handled only while nothing is chosen, and remember rebuilds the listener
            // only when one of its listed keys changes.
            modifier = modifier.selectable(
                selected = selected,
                onClick = remember(
                    selectedKey,
                    expandedState,
                    value,
                    scope,
                    offsetState,
                ) {
                    EditorActionListener(
                        selectedId = selectedKey,
                        isAnimating = expandedState,
                        item = value,
                        listHeight = heightState,
                        scope = scope,
                        offsetAnimatable = offsetState,
                        alphaAnimatable = alphaState
                    )
                }
            )
        }
        // Adds 10 dp under the highlighted last row, only while nothing is chosen.
        if (selectedKey.longValue == -1L && originalIndex == keys.lastIndex) {
            modifier = modifier.padding(bottom = 10.dp)
        }
        val visible =
            if (selectedKey.longValue != -1L) {
                expanded
            } else {
                true
            }
        // Rows grow from their top edge over 700 ms while fading in, and they shrink back toward
        // the top while fading out.
        val enterTransition = expandVertically(
            animationSpec = tween(700),
            expandFrom = Alignment.Top
        ) + fadeIn()

        val exitTransition = shrinkVertically(
            animationSpec = tween(700),
            shrinkTowards = Alignment.Top
        ) + fadeOut()

        AnimatedVisibility(
            visible = visible,
            enter = enterTransition,
            exit = exitTransition,
        ) {
            ApiService(
                modifier,
                value,
                selected,
                expanded,
                onItemClick
            )
        }
    }
}
