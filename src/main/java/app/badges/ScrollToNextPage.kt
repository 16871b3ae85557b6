/*
 * Animates the given pager to page index 1, the second page.
 */
package app.badges

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
