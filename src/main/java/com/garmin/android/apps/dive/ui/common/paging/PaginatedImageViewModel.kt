/*
 * Loads media items page by page from a GraphQL query and feeds them to an RvPagingManager;
 * subclasses supply buildQuery, parseItems and extractTotalCount. loadMore and retry go through
 * startFetchIfIdle, which lets at most one LoadMoreImagesCoroutine run at a time. fetchPage
 * suspends on an enqueued query, posts the parsed page to the LiveData fields, advances pageNumber
 * and then clears the in-progress flag. loadPages resets pageNumber and firstPagePosted before the
 * base reset, and galleryFlow mirrors the manager's page data.
 */
package com.garmin.android.apps.dive.ui.common.paging

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.apollographql.apollo.api.Operation.Data
import com.apollographql.apollo.api.Query
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenVideoData
import com.apollographql.apollo.api.Operation.Variables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.dive.sharing.MediaItem2
import paging.LoadMoreImagesCoroutine
import paging.PaginatedImageResultHandler
import paging.RvPagingManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.withLock
import paging.PagingResponse

/** Connects a [RecyclerView] with paged images. */
@StabilityInferred(parameters = 0)
abstract class PaginatedImageViewModel<T : Data, V : Variables>(requestedPageSize: Int? = 60) :
  PagedListViewModel<MediaItem2>() {

  /** A null page size takes the default of 60. */
  val pageSize: Int = requestedPageSize ?: 60

  final override val pagingHelper =
    RvPagingManager(
      pageSize,
      this
    )


  /**
   * Zero-based page index; it is the first argument buildQuery receives, both here and in
   * loadPageContaining.
   */
  var pageNumber = 0
  /**
   * Only the first posted response goes to pagedItems, while every response goes to
   * latestPagedItems.
   */
  var firstPagePosted = false

  /**
   * Set by startFetchIfIdle and cleared at the end of fetchPage on both the success and the
   * failure path.
   */
  private val fetchInProgress = AtomicBoolean(false)

  private val pageItems = ArrayList<MediaItem2>()

  override fun loadPages(refresh: Boolean) {
    // The counters are reset on an IO thread before the base class raises loadingState and
    // schedules the helper reset.
    viewModelScope.launch(Dispatchers.IO) {
      pageNumber = 0
      firstPagePosted = false
      super.loadPages(refresh)
    }
  }

  /**
   * Never reset here, so loadPageContaining does its search at most once for each view model.
   */
  private var imageSearchDone = false

  @JvmField
  val galleryFlow = pagingHelper.pagesState
    .map {
      it.data
    }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = emptyList(),
    )

  /**
   * No-op by default; subclasses may override it to store a page result.
   */
  open fun writeResultToCache(
    result: WrappedApolloResult<T>,
    offset: Int,
    limit: Int
  ) {
  }

  fun attachRecyclerView(recyclerView: RecyclerView) {
    PagedListViewModel.attachRecyclerView(this, recyclerView)
  }


  /** A media item shown in the grid changed elsewhere (mediaId names it): the pages are loaded again. */
  fun onMediaChanged(mediaId: String) {
    loadPages(true)
  }

  fun removeItem(clickedItem: MediaItem2?) {
    val index = currentState().data.indexOfFirst { it is MediaItem2 && it.isShared && it == clickedItem }

    // Matching uses equals among shared items; the index is taken in the full page list. A null,
    // absent or unshared item leaves both the list and maxItems unchanged.
    if (index != -1) {
      pagingHelper.removeItem(index)
      // With no load in progress, maxItems 100 and 3 unshared items, the pending count is 97, so
      // maxItems becomes 96.
      pagingHelper.maxItems = getPendingCount() - 1
    }
  }

  abstract fun extractTotalCount(queryData: T?): Int?

  abstract fun buildQuery(offset: Int, limit: Int): Query<*, T, *>

  abstract fun parseItems(queryData: T?): List<Any>?

  public fun getLoadedItems(): ArrayList<MediaItem2> {
    return currentState().data.filterIsInstance<MediaItem2>().filterTo(ArrayList()) {
      it.isShared
    }
  }

  public fun getPendingCount(): Int {
    var count = 0
    // While loading, the count is the number of shared items loaded; otherwise it is maxItems
    // minus the unshared items, or 0 when maxItems is null.
    if (pagingHelper.loadInProgress.get()) {
      count = getLoadedItems().size
    } else {
      pagingHelper.maxItems?.let { maxItems ->
        count = maxItems - currentState().data.filterIsInstance<MediaItem2>().count { !it.isShared }
      }
    }
    return count
  }

  fun retry() {
    loadingState.value = true
    // Posts null to latestPagedItems and clears the helper's load flag before trying to start a
    // fetch.
    latestPagedItems.postValue(null)
    pagingHelper.loadInProgress.set(false)
    startFetchIfIdle()
  }

  fun loadMore() {
    startFetchIfIdle()
  }

  fun startFetchIfIdle() {
    // Calls made while a fetch is running are dropped, not queued.
    if (fetchInProgress.compareAndSet(false, true)) {
      viewModelScope.async(Dispatchers.IO, block = LoadMoreImagesCoroutine(this))
    }
  }

  open suspend fun fetchPage(pageSize: Int): List<Any> {
    AppLogger.debug2("PaginatedImageViewModel", "Fetching page $pageNumber")
    // Captured before suspending so the query and its handler use the same page even if pageNumber
    // changes meanwhile.
    val pageToFetch = pageNumber

    val result = suspendCancellableCoroutine<WrappedApolloResult<*>> { continuation ->
      val query = buildQuery(pageToFetch, pageSize)


      val callback = PaginatedImageResultHandler(
        this@PaginatedImageViewModel,
        continuation,
        pageToFetch,
        pageSize,
      )

      // The continuation is resumed through PaginatedImageResultHandler, so fetchPage stays
      // suspended until that handler runs.
      ApolloService.enqueueQuery(query, ApolloResponseFetchers.CACHE_AND_NETWORK, callback)
    }

    val items = parseItems(
      queryData = (result.data as T?)
    )

    if (items != null) {
      // pageNumber advances only on success, so a failed page is requested again on the next
      // fetch.
      pageNumber++

      val serverResponse = ServerResponse(items)
      if (!firstPagePosted) {
        // postValue is used because this runs on an IO thread.
        pagedItems.postValue(serverResponse)
        firstPagePosted = true
      }

      latestPagedItems.postValue(serverResponse)


      loadingState.value = false
      fetchInProgress.set(false)
      return items
    } else {

      // On failure firstPagePosted stays false, so the next successful page still reaches
      // pagedItems.
      val serverResponse = ServerResponse<List<Any>>(null, result.exception)
      if (!firstPagePosted) {
        pagedItems.postValue(serverResponse)
      }
      latestPagedItems.postValue(serverResponse)

      loadingState.value = false
      fetchInProgress.set(false)
      // The exception goes up to the caller; a generic one is thrown when the result carries
      // neither items nor an exception.
      throw result.exception ?: Exception("No images or exception returned")
    }


  }

  fun loadPageContaining(imageUUID: String) {
    if (imageSearchDone) {
      return
    }

    imageSearchDone = true
    // find the image index in the already loaded list
    val loadedItems = getLoadedItems()
    val index = loadedItems.indexOfFirst { it is FullScreenImageData && it.imageMedia.imageUUID == imageUUID }

    if (index != -1) {
      // The index counts shared loaded items only; for example, index 130 with a page size of 60
      // gives page 2.
      val pageToFetch = index / pageSize

      val query = buildQuery(
        pageToFetch,
        pageSize,
      )

      ApolloService.enqueueQuery(query, ApolloResponseFetchers.CACHE_AND_NETWORK) { result ->
        // Refreshes the already loaded items of that page in place.
        val refreshed = parseItems(result.data) ?: return@enqueueQuery
        // The copy, the item updates and the new state are made while holding listLock, as one
        // step for other code that takes the same lock.
        pagingHelper.listLock.withLock {
          val items = ArrayList<Any?>(pagingHelper.pagesState.value.data)
          refreshed.forEach { pagingHelper.updateItem(it, items) }
          pagingHelper.pagesState.value = PagingResponse(items, false, null)
        }
      }
    }
  }

  fun areItemsTheSame(item1: Any, item2: Any): Boolean {
    // Images match by imageUUID and videos by equal videoMedia; any other type is never the same,
    // not even the same instance.
    return when (item1) {
      is FullScreenImageData -> {
        item2 is FullScreenImageData &&
          item1.imageMedia.imageUUID == item2.imageMedia.imageUUID
      }

      is FullScreenVideoData -> {
        item2 is FullScreenVideoData &&
          item1.videoMedia == item2.videoMedia
      }

      else -> {
        false
      }
    }


  }
}
