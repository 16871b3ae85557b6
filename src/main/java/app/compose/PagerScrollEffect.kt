/*
 * Jumps the pager straight to initialPage, suspending until the jump completes.
 */
package app.compose

import androidx.compose.foundation.pager.PagerState

suspend fun pagerScrollEffect(pagerState: PagerState, initialPage: Int) {
    pagerState.scrollToPage(initialPage)
}
