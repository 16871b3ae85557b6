/*
 * Packages an animated pager scroll to a fixed page as a suspend function object that takes a
 * coroutine scope.
 */
package app.carousel2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): kotlin.Unit {
        pagerState.animateScrollToPage(page)
    }
}
