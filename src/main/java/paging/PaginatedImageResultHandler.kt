/*
 * Handles one Apollo result for a page of images. It parses the result's items and writes them
 * into the paging helper's shared pages state while holding the helper's list lock. It then
 * updates the total item count. A network result also resumes the waiting continuation and is
 * written to cache. Fresh and cached results are merged into the list in different ways.
 */
package paging

import app.dive.sharing.FullScreenImageData
import app.dive.util3.AppLogger
import com.apollographql.apollo.api.Operation.Data
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

public class PaginatedImageResultHandler(private val viewModel: PaginatedImageViewModel<*, *>, private val continuation: CancellableContinuation<WrappedApolloResult<*>>, private val page: Int, private val pageSize: Int) : (WrappedApolloResult<*>) -> Unit {

    override fun invoke(result: WrappedApolloResult<*>) {
        val data = result.data as Data?
        @Suppress("UNCHECKED_CAST")
        val viewModel = this.viewModel as PaginatedImageViewModel<Data, *>
        // Only image entries go into the list built below, and that list is used only for the
        // debug log; every parsed item, whatever its type, is still merged further down.
        val iterable = viewModel.parseItems(data)
        if (iterable != null) {
            val list = ArrayList<FullScreenImageData>()
            for (item in iterable) {
                if (item is FullScreenImageData) {
                    list.add(item)
                }
            }
            val firstImage = list.firstOrNull()
            AppLogger.debug2("PaginatedImageViewModel", "Updating paginated images at page: " + page + ", images expired: " + firstImage?.imageMedia?.isExpired)
            val fromCache = result.fromCache
            // The page number sets the first slot: page 2 with page size 20 starts writing at
            // index 40.
            val offset = page * pageSize
            val pagingHelper = viewModel.pagingHelper
            val listLock = pagingHelper.listLock
            // The lock covers the whole read, copy and write of pagesState, so another holder of
            // the same lock can't slip in between; the finally block releases it even if the cast
            // or the merge throws.
            listLock.lock()
            val pagesState = pagingHelper.pagesState
            try {
                // The current data is copied into a new list for the new response; the cast throws
                // if pagesState holds something other than a PagingResponse.
                val items = ArrayList<Any?>((pagesState.value as PagingResponse).data)
                var index = 0
                // Fresh results overwrite the slots of their page, cached ones are merged in
                for (item in iterable) {
                    if (!fromCache) {
                        val position = index + offset
                        // Positions past the end are appended, not placed at their slot: with 10
                        // items and offset 40, the page lands at index 10 onward.
                        if (position >= 0 && position < items.size) {
                            items.set(position, item)
                        } else {
                            items.add(item)
                        }
                    } else {
                        pagingHelper.updateItem(item, items)
                    }
                    index++
                }
                // The response is marked as an initial load only when the offset is 0, which is
                // page 0 for any positive page size.
                val updated = PagingResponse(items, offset == 0, null)
                pagesState.value = updated
            } finally {
                listLock.unlock()
            }
        }
        val number = (result.data as Data?)?.let { viewModel.extractTotalCount(it) }
        if (number != null) {
            val intValue = number.toInt()
            // A total count from a cached result is applied only when the pending count is 0; a
            // network result always overwrites it.
            if (viewModel.getPendingCount() == 0 || !result.fromCache) {
                viewModel.pagingHelper.maxItems = intValue
            }
        }
        // Only a network result resumes the continuation and is written to cache, and only while
        // the continuation is still active; a cached result updates state but never resumes it
        // here.
        if (continuation.isActive && !result.fromCache) {
            continuation.resume(result)
            @Suppress("UNCHECKED_CAST")
            viewModel.writeResultToCache(result as WrappedApolloResult<Data>, page, pageSize)
        }
    }
}
