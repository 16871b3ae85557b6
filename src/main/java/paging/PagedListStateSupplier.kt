/*
 * Builds a CombinedLiveData over two of the view model's sources and gives it a
 * PagedListStateMapper of the other kind number: supplier kind 0 uses mapper kind 1, other kinds
 * use mapper kind 0.
 */
package paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.lifecycle3.CombinedLiveData
import com.garmin.android.apps.dive.ui.common.paging.PagedListViewModel

public class PagedListStateSupplier(private val viewModel: PagedListViewModel<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The paging helper's pages state flow is turned into LiveData, so it can be
                // combined with the latest paged items and mapped to a PagingResponse.
                val datas = arrayOf<LiveData<*>>(
                    viewModel.pagingHelper.pagesState.asLiveData(),
                    viewModel.latestPagedItems
                )
                val mapper = PagedListStateMapper(viewModel, 1)
                CombinedLiveData(datas, mapper)
            }
            else -> {
                // The cast throws if the paging delegate's value is not LiveData; this source is
                // paired with the paged items and mapped to a load state.
                val datas = arrayOf<LiveData<*>>(
                    viewModel.pagingDelegate.value as LiveData<*>,
                    viewModel.pagedItems
                )
                val mapper = PagedListStateMapper(viewModel, 0)
                CombinedLiveData(datas, mapper)
            }
        }
    }
}
