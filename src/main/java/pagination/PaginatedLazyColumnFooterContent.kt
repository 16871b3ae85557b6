package pagination

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.compose.PaginationCallback
import app.ui.compose2.errorStateFooter
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel

/**
 * Footer item of a paginated list whose next page failed to load after some items were shown: the
 * compact error with a retry that loads the next page again.
 */
class PaginatedLazyColumnFooterContent(
    val viewModel: LazyColumnPaginatedViewModel<*>,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Kind 1 loads the next page; the callback is kept for as long as the view model stays.
        val retry = remember(viewModel) { PaginationCallback(viewModel, 1) }
        errorStateFooter(onClick = { retry.invoke() })
    }
}
