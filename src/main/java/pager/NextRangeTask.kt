package pager

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.PagerRange

/** Moves the range's pager one page on, when there is a page after the current one. */
class NextRangeTask(
    private val range: PagerRange,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pagerState = range.pagerState
        if (pagerState.canScrollForward) {
            pagerState.animateScrollToPage(pagerState.targetPage + 1)
        }
    }
}
