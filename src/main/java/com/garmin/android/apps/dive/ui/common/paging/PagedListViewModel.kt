/*
 * Abstract ViewModel base for paged lists that exposes page responses as LiveData and a loading
 * flag as a StateFlow, while a subclass-supplied RvPagingManager keeps the page state.
 * attachRecyclerView connects a view to that manager's scroll listener, and onCleared removes it.
 * loadPages raises the loading flag and resets the manager inside the manager's own scope.
 */
package com.garmin.android.apps.dive.ui.common.paging

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.dive.util3.ServerResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import paging.PagedListStateSupplier
import paging.PagingResponse
import paging.RvPagingManager

/**
 * Manage and update pages of a paged list.
 */
@StabilityInferred(parameters = 0)
abstract class PagedListViewModel<T> : ViewModel() {


  companion object {

    /**
     * Attach the [recyclerView] to the [model]'s helper manager. A new scroll listener
     * will be attached to the recyclerview.
     */
    @JvmStatic
    fun attachRecyclerView(
      model: PaginatedImageViewModel<*, *>,
      recyclerView: RecyclerView
    ) {
      val recyclerModel = model.pagingHelper

      recyclerModel.recyclerView = recyclerView
      val scrollListener = recyclerModel.scrollListener
      // Removing before adding keeps a single listener when the same RecyclerView is attached
      // twice.
      recyclerView.removeOnScrollListener(scrollListener)
      recyclerView.addOnScrollListener(scrollListener)

      // With no item animator, item inserts and changes appear without animation.
      recyclerView.itemAnimator = null

      // When the manager's initial size is 0, a prefetch check runs at once instead of waiting for
      // a scroll.
      if (recyclerModel.initialSize == 0) {
        recyclerModel.checkPrefetch()
      }
    }
  }

  abstract val pagingHelper: RvPagingManager

  val pagedItems = MutableLiveData<ServerResponse<*>?>()
  val latestPagedItems = MutableLiveData<ServerResponse<*>?>()

  protected val loadingState = MutableStateFlow(false)

  val pagingDelegate = lazy(PagedListStateSupplier(this, 0))

  val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

  val loadingDelegate = lazy(PagedListStateSupplier(this, 1))

  open fun loadPages(refresh: Boolean) {
    loadingState.value = true
    val helper = pagingHelper
    // endReached takes the refresh value as given.
    helper.endReached = refresh
    helper.scope.launch { helper.reset() }
  }

  fun clearPages() {
    // setValue is a main-thread-only call on MutableLiveData, so clearPages must be called from
    // the main thread.
    pagedItems.value = ServerResponse<Any>()
    latestPagedItems.value = ServerResponse<Any>()
  }

  fun currentState(): PagingResponse {
    return pagingHelper.pagesState.value
  }

  final override fun onCleared() {
    super.onCleared()
    val helper = pagingHelper
    // The safe call skips removal when no RecyclerView was ever attached.
    helper.recyclerView?.removeOnScrollListener(helper.scrollListener)
  }

  public final enum class ErrorState {
    None,
    Unhandled,
    Handled
  }
}
