/*
 * Suspends the caller while the pager animates to the given page.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPageEffect(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
