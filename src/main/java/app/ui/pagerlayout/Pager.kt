package app.ui.pagerlayout

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.pagerstate.PagerScrollState

/**
 * A horizontal pager drawn with [state]'s pager state; [pageContent] draws each page from its
 * index. The page it opens on is the one the pager state was made with, so [initialPage] does not
 * move it.
 */
@Composable
fun Pager(
    modifier: Modifier = Modifier,
    state: PagerScrollState,
    initialPage: Int = 0,
    pageContent: @Composable (Int) -> Unit
) {
    HorizontalPager(
        state = state.pagerState,
        modifier = modifier
    ) { page ->
        pageContent(page)
    }
}
