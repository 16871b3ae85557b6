/*
 * Turns the paged-list view model's current state into either a coarse load state or a
 * PagingResponse, chosen by the kind number.
 */
package paging

import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.common.paging.PagedListViewModel

public class PagedListStateMapper(private val viewModel: PagedListViewModel<*>, private val kind: Int) : (List<*>) -> Any {
    override fun invoke(list: List<*>): Any {
        when (kind) {
            0 -> {
                val value = viewModel.pagedItems.value as ServerResponse<*>?
                return if (value?.error != null && viewModel.currentState().data.isEmpty()) {
                    PagedListLoadState.Error()
                } else if (viewModel.currentState().data.isEmpty()) {
                    PagedListLoadState.Empty
                } else {
                    PagedListLoadState.Content
                }
            }
            else -> {
                // Any other kind builds a PagingResponse from the current data and initial-load
                // flag, and flags an error when the latest paged items carry one.
                val state = viewModel.currentState()
                val value = viewModel.latestPagedItems.value as ServerResponse<*>?
                val hasError = value?.error != null
                val data = state.data
                return PagingResponse(data, state.initialLoad, hasError)
            }
        }
    }
}
