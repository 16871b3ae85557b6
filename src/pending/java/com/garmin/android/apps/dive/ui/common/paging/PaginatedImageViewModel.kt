package com.garmin.android.apps.dive.ui.common.paging

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import callbacks.ViewModelResultCallback
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.apollographql.apollo.api.Operation.Data
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation.Variables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.dive.sharing.MediaItem2
import network.QueryCallConfigurer
import paging.PageLoadContinuation
import paging.PaginatedImageResultHandler
import paging.RvPagingManager
import java.util.concurrent.atomic.AtomicBoolean

/** Connects a [RecyclerView] with paged images. */
@StabilityInferred(parameters = 0)
abstract class PaginatedImageViewModel<T : Data, V : Variables>(val pageSize: Int = 60) :
  PagedListViewModel<MediaItem2>() {

  final override val pagingHelper =
    RvPagingManager(
      pageSize,
      this
    )


  private var pageNumber = 0
  var firstPagePosted = false

  private val fetchInProgress = AtomicBoolean(false)

  private val pageItems = ArrayList<MediaItem2>()

  override fun loadPages(refresh: Boolean) {
    // The base work runs on the IO dispatcher. loadingState is a StateFlow, which accepts writes
    // from any thread.
    viewModelScope.launch(Dispatchers.IO) {
      super.loadPages(refresh)
    }
  }

  private var imageSearchDone = false

  /**
   * SharingStarted.Lazily starts on the first collector and keeps sharing until viewModelScope
   * ends. Emits an empty list before that.
   */
  val imagesFlow = pagingHelper.pagesState
    .map {
      it.items
    }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = emptyList(),
    )

  open fun onResultReceived(
    result: WrappedApolloResult,
    pageToFetch: Int,
    pageSize: Int
  ) {
  }


  fun removeItem(clickedItem: MediaItem2?) {
    val index = getLoadedItems().indexOfFirst { it == clickedItem }

    // Matching uses equals. A null or absent item leaves both the list and maxItems unchanged.
    if (index != -1) {
      pagingHelper.removeItem(index)
      // Computed after removal. With maxItems 10 and 2 unshared items left, the pending count is
      // 8, so maxItems becomes 7.
      pagingHelper.maxItems = getPendingCount() - 1
    }
  }

  abstract fun extractTotalCount(queryData: Data): Int?

  abstract fun buildQuery(pageToFetch: Int, pageSize: Int): Query

  abstract fun parseItems(queryData: Data?): ArrayList<MediaItem2>?

  public fun getLoadedItems(): ArrayList<MediaItem2> {
    // Only items whose isShared() is true count as loaded.
    return currentState().items.filterIsInstance<MediaItem2>().filterTo(ArrayList()) {
      it.isShared()
    }
  }

  public fun getPendingCount(): Int {
    var count = 0
    // During a load, the count is the loaded shared items. Otherwise it is maxItems minus the
    // unshared items, or 0 when maxItems is null.
    if (pagingHelper.loadInProgress.get()) {
      count = getLoadedItems().size
    } else {
      pagingHelper.maxItems?.let { maxItems ->
        count = maxItems - currentState().items.filterIsInstance<MediaItem2>().count { !it.isShared() }
      }
    }
    return count
  }

  fun retry() {
    loadingState.value = true
    latestPagedItems.postValue(null)
    // Clears the in-progress flag so the retry is not blocked by the load that failed.
    pagingHelper.loadInProgress.set(false)
    startFetchIfIdle()
  }

  fun startFetchIfIdle() {
    // The atomic swap lets only one fetch run at a time. fetchPage clears the flag on both the
    // success and the failure path.
    if (fetchInProgress.compareAndSet(false, true)) {
      viewModelScope.async(Dispatchers.IO, block = PageLoadContinuation(this, null))
    }
  }

  open suspend fun fetchPage(pageSize: Int): ArrayList<MediaItem2> {
    AppLogger.debug2("PaginatedImageViewModel", "Fetching page $pageNumber")
    // Captured before suspending. pageNumber only advances on success, so a failed page is
    // requested again.
    val pageToFetch = pageNumber

    val result = suspendCancellableCoroutine<WrappedApolloResult> { continuation ->
      val query = buildQuery(pageToFetch, pageSize)


      val callback = PaginatedImageResultHandler(
        this@PaginatedImageViewModel,
        continuation,
        pageToFetch,
        pageSize,
      )

      ApolloService.enqueueQuery(query, QueryCallConfigurer(0), callback)
    }

    val items = parseItems(
      queryData = (result.data as Data?)
    )

    if (items != null) {
      pageNumber++

      val serverResponse = ServerResponse(items)
      // pagedItems receives only the first successful page. latestPagedItems receives every page.
      if (!firstPagePosted) {
        pagedItems.postValue(serverResponse)
        firstPagePosted = true
      }

      latestPagedItems.postValue(serverResponse)


      loadingState.value = false
      fetchInProgress.set(false)
      return items
    } else {

      val serverResponse = ServerResponse(null, result.exception)
      // A failure reaches pagedItems but leaves firstPagePosted false, so a later success is still
      // posted there.
      if (!firstPagePosted) {
        pagedItems.postValue(serverResponse)
      }
      latestPagedItems.postValue(serverResponse)

      loadingState.value = false
      // Cleared before throwing so the next startFetchIfIdle can start a fetch.
      fetchInProgress.set(false)
      throw result.exception ?: Exception("No images or exception returned")
    }


  }

  fun loadPageContaining(imageUUID: String) {
    // The search runs once per instance, even when the image was not found.
    if (imageSearchDone) {
      return
    }

    imageSearchDone = true
    // find the image index in the already loaded list
    val loadedItems = getLoadedItems()
    val index = loadedItems.indexOfFirst { it is MediaItem2.Image && it.image.imageUUID == imageUUID }

    if (index != -1) {
      // With pageSize 60, index 125 gives page 2.
      val pageToFetch = index / pageSize

      val query = buildQuery(
        pageToFetch,
        pageSize,
      )

      ApolloService.enqueueQuery(
        query,
        QueryCallConfigurer(4),
        ViewModelResultCallback(this, 7),
      )
    }
  }

  fun areItemsTheSame(item1: Any, item2: Any): Boolean {
    // Images match on imageUUID and videos on video equality. Mixed kinds or other items never
    // match.
    return when (item1) {
      is MediaItem2.Image -> {
        item2 is MediaItem2.Image &&
          item1.image.imageUUID == item2.image.imageUUID
      }

      is MediaItem2.Video -> {
        item2 is MediaItem2.Video &&
          item1.video == item2.video
      }

      else -> {
        false
      }
    }


  }
}
