/*
 * Drives page-by-page loading for a RecyclerView list held as one PagingResponse in a StateFlow:
 * loaded items followed by trailing PagingStop placeholders. Scroll callbacks call checkPrefetch,
 * which starts load once the last visible row nears the placeholders. load fetches a page from the
 * view model on a background coroutine, then under listLock rebuilds the list, re-pads
 * placeholders and publishes it. reset clears the stop flag and starts a refreshing load.
 */
package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dive.sharing.MediaItem2
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RvPagingManager(private val pageSize: Int, private val viewModel: PaginatedImageViewModel<*, *>) {
    internal val scope = CoroutineScope(SupervisorJob())
    internal val initialSize = 60
    private val prefetchDistance = 20
    var recyclerView: RecyclerView? = null
    internal val listLock = ReentrantLock()
    internal val pagesState: MutableStateFlow<PagingResponse> =
        MutableStateFlow(PagingResponse(List(initialSize) { PagingStop() }, false, null))
    private var loadJob: Job? = null
    private val loadLock = ReentrantLock()
    internal val scrollListener = ScrollListener(this)
    /**
     * Once set, load returns at once; it is set when the end is reached and only reset clears it.
     */
    internal val loadInProgress = AtomicBoolean(false)
    internal var endReached = false
    private var refreshRequested = false
    /**
     * Optional cap on the list size; placeholders pad up to it and reaching it ends loading.
     */
    internal var maxItems: Int? = null

    internal fun insertItem(
        index: Int,
        item: Any
    ) {
        // Copies rather than mutating, so the published list is never changed in place; the flags
        // reset to false and null.
        listLock.withLock {
            val newList = pagesState.value.data.toMutableList()
            newList.add(index, item)
            pagesState.value = PagingResponse(newList, false, null)
        }
    }

    fun checkPrefetch() {
        val visibleCount = recyclerView?.childCount ?: throw Exception("Recycler view is null")
        val totalCount = recyclerView?.layoutManager?.itemCount ?: return
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: throw Exception("RVPagingManager currently only supports LinearLayout!")
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = firstVisible + visibleCount - 1
        val realItems = listLock.withLock { pagesState.value.countRealItems() }

        // Example: 80 items with 20 trailing placeholders and prefetchDistance 20 trigger a load
        // once the last visible position reaches 40; an empty adapter never triggers.
        if (lastVisible >= totalCount - realItems - prefetchDistance && totalCount != 0) {
            // Initial when every entry is a placeholder, as in the 60-entry starting list.
            val initialLoad = listLock.withLock {
                pagesState.value.let { it.data.size == it.countRealItems() }
            }
            load(initialLoad)
        }
    }

    internal fun removeItem(index: Int) {
        listLock.withLock {
            val newList = pagesState.value.data.toMutableList()
            newList.removeAt(index)
            pagesState.value = PagingResponse(newList, false, null)
        }
    }

    fun load(initialLoad: Boolean) {
        // Check and launch under loadLock so two scroll callbacks can't both start a job.
        loadLock.withLock {
            if (loadInProgress.get()) return
            if (loadJob != null && loadJob?.isActive == true) return
            loadJob = scope.launch(Dispatchers.Default) {
                coroutineScope {
                    var failed = false
                    // A failed fetch is logged and treated as an empty page, which ends loading
                    // below.
                    val results = try {
                        viewModel.fetchPage(pageSize) ?: emptyList<Any?>()
                    } catch (e: Exception) {
                        AppLogger.warn2("RVPagingManager", e.message, null)
                        failed = true
                        emptyList<Any?>()
                    }
                    listLock.withLock {
                        // A successful refresh replaces the list with the fetched page; otherwise
                        // existing items are kept minus placeholders. The refresh request is
                        // cleared either way.
                        val newList = (if (refreshRequested && !failed) results.toMutableList() else pagesState.value.data.filterNot { it is PagingStop }.toMutableList()).also { refreshRequested = false }
                        val maxItems = maxItems
                        val allLoaded = endReached || results.isNullOrEmpty() || (maxItems != null && newList.size >= maxItems)
                        if (allLoaded) {
                            loadInProgress.set(true)
                        } else {
                            // Example: maxItems 100 with 70 entries adds 30 placeholders; without
                            // a cap a full page adds pageSize placeholders and a short page marks
                            // the end.
                            if (maxItems != null || results.size >= pageSize) {
                                if (maxItems != null) {
                                    val s = newList.size
                                    val max = maxOf(maxItems - s, 0)
                                    repeat(max) {
                                        newList.add(PagingStop())
                                    }
                                } else {
                                    repeat(pageSize) {
                                        newList.add(PagingStop())
                                    }
                                }
                            } else {
                                loadInProgress.set(true)
                            }
                        }
                        pagesState.value = PagingResponse(newList, initialLoad, null)
                        if (initialLoad) {
                            // Re-checks after the first page on the UI thread, since a page that
                            // fills no screen brings no scroll event.
                            recyclerView?.post { checkPrefetch() }
                        }
                    }
                }
            }
        }
    }

    fun fillPlaceholders() {
        pagesState.value = PagingResponse(List(initialSize) { PagingStop() }, false, null)
    }

    /**
     * Puts item in place of an equal entry, or else just before the trailing placeholders; item
     * must be a MediaItem2 or the cast throws. Example: 10 entries, 4 placeholders, no match gives
     * index 6.
     */
    fun updateItem(item: Any, list: ArrayList<Any?>) {
        // Current index
        val currentIndex = list.indexOfFirst { it != null && viewModel.areItemsTheSame(it, item) }

        // New index
        val newIndex =
            (item as MediaItem2)
                .let { mediaItem ->
                    list.indexOfFirst { it != null && viewModel.areItemsTheSame(it, mediaItem) }
                        .takeIf { i -> i != -1 } // Local index, if it exists
                        ?: (list.size - PagingResponse(
                            list,
                            false,
                            null
                        ).countRealItems()) // End of remote zone, if it doesn't
                }

        if (newIndex < 0) {
            throw IllegalStateException("No index to insert item.")
        }

        // Cap, just in case
        val insertIndex = if (newIndex > list.size) list.size else newIndex

        // Same index: replace in place; otherwise move the existing item or insert it.
        if (currentIndex == insertIndex) {
            list[currentIndex] = item
        } else if (currentIndex >= 0) {
            list.removeAt(currentIndex)
            // Removal shifts later entries down one, so a later target index is reduced by one.
            list.add(if (insertIndex > currentIndex) insertIndex - 1 else insertIndex, item)
        } else {
            list.add(insertIndex, item)
        }
    }

    suspend fun reset() {
        // Waits for a running load to finish cancelling so it can't publish over the refresh.
        loadJob?.cancelAndJoin()
        loadInProgress.set(false)
        refreshRequested = true
        maxItems = null
        load(true)
    }

}
