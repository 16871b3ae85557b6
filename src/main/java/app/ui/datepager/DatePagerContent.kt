/*
 * Shows a pager whose pages are DateIntervals taken from the DatePagerRole, and scrolls it again
 * whenever the interval type changes.
 */
package app.ui.datepager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import app.date.DateInterval
import app.pagerstate.DatePagerRole
import app.ui.pagerlayout.Pager

@Composable
fun DatePagerContent(
    modifier: Modifier = Modifier,
    state: DatePagerRole,
    initialPageOffsetFraction: Int = 0,
    pageContent: @Composable (DateInterval) -> Unit
) {
    // The effect is keyed on the interval type, so a type change cancels the running effect and
    // starts a new scroll.
    LaunchedEffect(state.datePagerState.getIntervalType()) {
        DatePagerContentEffect(state)
    }

    Pager(
        modifier = modifier,
        state = state.pagerState,
        initialPage = initialPageOffsetFraction
    ) { page ->
        pageContent(state.getPageItem(page))
    }
}
