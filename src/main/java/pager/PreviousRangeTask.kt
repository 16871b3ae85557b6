package pager

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.PagerRange

/** Moves the range's pager one page back, when there is a page before the current one. */
class PreviousRangeTask(
    private val range: PagerRange,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pagerState = range.pagerState
        if (pagerState.canScrollBackward) {
            pagerState.animateScrollToPage(pagerState.targetPage - 1)
        }
    }
}
