package app.ui.pagerstate

import androidx.compose.foundation.pager.PagerState

/**
 * The scroll position of a pager, as the date pager and its header read it: [pagerState] is the
 * Compose pager state that the pager is drawn with and scrolled through.
 */
class PagerScrollState(val pagerState: PagerState)
