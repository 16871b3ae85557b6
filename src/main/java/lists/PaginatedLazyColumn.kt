package lists

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.PaginatedLazyColumnItemContent
import app.ui.compose2.showLoadingSpinner
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import pagination.PaginatedLazyColumnFooterContent

/**
 * A LazyColumn over the items of a [LazyColumnPaginatedViewModel]: [content] adds the rows (it is
 * given the number of loaded items), and the column adds what the load state calls for at the end:
 * a spinner while the next page loads, the error card when the first page failed, the compact
 * error with a retry when a later page failed. The next page is requested once the last three
 * rows come into view.
 */
@Composable
fun PaginatedLazyColumn(
    paginatedViewModel: LazyColumnPaginatedViewModel<*>,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    content: LazyListScope.(itemCount: Int) -> Unit,
) {
    val items = paginatedViewModel.items.collectAsState()
    val loadState = paginatedViewModel.loadState.collectAsState()
    val nearEnd = remember(lazyListState) {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            layoutInfo.totalItemsCount > 0 && lastVisible >= layoutInfo.totalItemsCount - 3
        }
    }
    LaunchedEffect(nearEnd.value, loadState.value) {
        if (nearEnd.value && loadState.value == LazyColumnPaginatedViewModel.ListState.IDLE) {
            paginatedViewModel.loadMore()
        }
    }
    val itemContent = remember(paginatedViewModel) { PaginatedLazyColumnItemContent(paginatedViewModel) }
    val footerContent = remember(paginatedViewModel) { PaginatedLazyColumnFooterContent(paginatedViewModel) }
    LazyColumn(modifier = modifier, state = lazyListState) {
        content(items.value.size)
        when (loadState.value) {
            LazyColumnPaginatedViewModel.ListState.PAGINATING -> item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    showLoadingSpinner()
                }
            }
            LazyColumnPaginatedViewModel.ListState.ERROR -> item {
                if (items.value.isEmpty()) {
                    itemContent.invoke(this)
                } else {
                    footerContent.invoke(this)
                }
            }
            else -> Unit
        }
    }
}
