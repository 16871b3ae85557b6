/*
 * Scrolls the dot row so the pager's current page stays in the visible window, moving it only when
 * the page nears either edge.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun autoScrollEffect(
    pagerState: PagerState,
    listState: LazyListState
) {
    with(pagerState) {
        val current = currentPage
        val first = listState.firstVisibleItemIndex

        when {
            // For example, with first visible item 2 and current page 6, this scrolls to item 3.
            current > first + 3 -> {
                listState.animateScrollToItem(current - 3)
            }

            current <= first + 1 -> {
                listState.animateScrollToItem(
                    if (current - 1 < 0) 0 else current - 1
                )
            }
        }
    }
}
