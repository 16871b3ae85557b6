package app.ui.pager

import app.date.DateInterval

/**
 * The interval a range control shows, and whether it can page back and forward from it
 * (built by RangeControlStateCombiner).
 */
data class PageInfo(
    val interval: DateInterval,
    val canGoBack: Boolean,
    val canGoForward: Boolean
)
