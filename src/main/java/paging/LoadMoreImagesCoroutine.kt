/*
 * Suspend function object that asks the paginated image view model to fetch one page of its own
 * page size, and logs any Exception instead of rethrowing it.
 */
package paging

import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import kotlinx.coroutines.CoroutineScope
import logging.logError

public class LoadMoreImagesCoroutine(private val viewModel: PaginatedImageViewModel<*, *>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.fetchPage(viewModel.pageSize)
        } catch (e: Exception) {
            logError("Failed to load more images: ", e, "PaginatedImageViewModel", null)
        }
    }
}
