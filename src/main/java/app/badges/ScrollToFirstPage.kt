/*
 * Animates the given pager back to its first page, index 0.
 */
package app.badges

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
