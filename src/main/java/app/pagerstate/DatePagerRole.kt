package app.pagerstate

import app.date.DateInterval
import app.ui.datepager.DatePagerState
import app.ui.pagerstate.PagerScrollState
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date.DateIntervalType
import kotlinx.datetime.LocalDate

/**
 * What a date pager works on: the pager's scroll position, the interval type with the interval the
 * pages must cover, and for each interval type the date that was shown last, so switching back to
 * a type returns to that date.
 */
class DatePagerRole(
    val pagerState: PagerScrollState,
    val datePagerState: DatePagerState,
    val datePagerHashMap: MutableMap<DateIntervalType, LocalDate>
) {
    /** The interval of [page], counted from the start of the required interval. */
    fun getPageItem(page: Int): DateInterval =
        datePagerState.getIntervalType().getStrategy().expand(datePagerState.requiredInterval.value.start, page)

    /** The interval of the page the pager shows now. */
    fun getCurrentPageItem(): DateInterval = getPageItem(pagerState.pagerState.currentPage)
}
