package model

import androidx.compose.foundation.pager.PagerState

/** A pager that shows one range (a day, a week, ...) per page, moved by a range control. */
class PagerRange(val pagerState: PagerState)
