/*
 * Turns key-down events into one-page pager moves. The configured forward or backward key launches
 * an animated scroll in the given scope, and every other event is reported as unhandled. Being a
 * function object, it can be handed straight to onKeyEvent.
 */
package app.ui.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerKeyHandler(
    private val forwardKey: Key,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val backwardKey: Key
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return when {
            event.type == KeyEventType.KeyDown && event.key == forwardKey -> {
                // Counting from targetPage rather than currentPage lets repeated presses stack:
                // mid-animation toward page 2, a press aims at page 3.
                scope.launch {
                    if (pagerState.canScrollForward) {
                        pagerState.animateScrollToPage(pagerState.targetPage + 1)
                    }
                }
                // Read now, before the launched coroutine runs. On the last page it returns false,
                // so the event is left unconsumed.
                pagerState.canScrollForward
            }
            event.type == KeyEventType.KeyDown && event.key == backwardKey -> {
                scope.launch {
                    if (pagerState.canScrollBackward) {
                        pagerState.animateScrollToPage(pagerState.targetPage - 1)
                    }
                }
                pagerState.canScrollBackward
            }
            else -> false
        }
    }
}
