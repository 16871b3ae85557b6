/*
 * An abstract view model that keeps a paged list of id-bearing items. Subclasses fetch a page
 * through fetchPage. load starts a coroutine only when the list is idle or in error. It collects
 * the returned flow into a PageResultCollector, which merges each page into items, moves the state
 * on and advances page. A 30-second timer puts the list into the error state unless the collector
 * cancels it first. A single lock guards page, loadState, items and removedIds on both sides.
 */
package com.garmin.android.apps.dive.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import app.dive.util3.AppLogger
import app.dive.util3.GraphQLResponse
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class LazyColumnPaginatedViewModel<T : ReviewData> : ViewModel() {
    /**
     * Shared with PageResultCollector, which takes it while it merges results and changes state.
     */
    internal val lock = ReentrantLock()
    /**
     * Index of the next page to request. It is reset to 0 by refresh and cancelAll, and the
     * collector advances it after a full page arrives.
     */
    internal var page = 0
    /**
     * A page that comes back with exactly 20 items returns the state to IDLE so more can load. A
     * shorter page marks the list as PAGINATION_EXHAUST.
     */
    internal val pageSize = 20
    /**
     * Holds every launched load job so that cancelAll can cancel them.
     */
    private val jobs: ArrayList<Job> = arrayListOf()
    internal val loadState = MutableStateFlow(ListState.IDLE)
    internal val items = MutableStateFlow<List<T>>(emptyList())
    /**
     * Ids removed locally. The collector skips them and strips them from every merged list, so
     * later pages cannot bring them back.
     */
    internal val removedIds = mutableSetOf<String>()

    enum class ListState {
        IDLE, // Waiting to load something
        LOADING, // Loading the first page
        REFRESHING, // Reloading from the first page
        PAGINATING, // Loading subsequent pages
        ERROR, // In an error state
        PAGINATION_EXHAUST, // There are no more pages to load
    }

    /**
     * Returning null puts the list into ERROR with no retry.
     */
    abstract suspend fun fetchPage(cachePolicy: ResponseFetcher): Flow<GraphQLResponse<List<T>>>?

    fun removeItem(identifier: String) {
        lock.withLock {
            this.items.let { list ->
                val idx = list.value.indexOfFirst { it.id == identifier }

                if (idx != -1) {
                    // Removes only the first item with a matching id. An unknown id leaves both
                    // items and removedIds unchanged.
                    val tmp = list.value.toMutableList()
                    tmp.removeAt(idx)
                    list.value = tmp
                    removedIds.add(identifier)
                }
            }
        }
    }

    fun load(refresh: Boolean) {
        lock.withLock {
            loadState.let { state ->
                if (state.value == ListState.IDLE || state.value == ListState.ERROR) {
                    // For example, refresh = false with page = 2 gives PAGINATING, and refresh =
                    // false with page = 0 gives LOADING.
                    state.value = if (refresh) ListState.REFRESHING else if (page == 0) ListState.LOADING else ListState.PAGINATING

                    jobs.add(
                        viewModelScope.launch {
                            // The page number is captured at launch. The collector places this
                            // page's results from currentPage * pageSize onward, so page 2 starts
                            // at index 40.
                            val currentPage = page
                            // A refresh skips the cache. Other loads may emit a cached response
                            // and then a network response to the same collector.
                            val policy = if (refresh) {
                                ApolloResponseFetchers.NETWORK_ONLY
                            } else {
                                ApolloResponseFetchers.CACHE_AND_NETWORK
                            }
                            val loader = fetchPage(policy)

                            if (loader == null) {
                                AppLogger.warn2(TAG, "Received a null loader for page $currentPage", null)

                                lock.withLock {
                                    state.value = ListState.ERROR
                                }

                                return@launch
                            }

                            // Timeout for this load: the collector cancels it once a page arrives,
                            // otherwise the list goes into the error state after 30 seconds.
                            val timeout = launch {
                                delay(30.seconds)
                                lock.withLock {
                                    state.value = ListState.ERROR
                                }
                            }

                            loader.collect(
                                collector = PageResultCollector(
                                    viewModel = this@LazyColumnPaginatedViewModel,
                                    page = currentPage,
                                    loadJob = timeout,
                                    refresh = refresh,
                                ),
                            )
                        },
                    )
                }
            }
        }
    }

    fun indexOfItem(identifier: String?): Int? {
        lock.withLock {
            return items.value.indexOfFirst { it.id == identifier }.takeIf { it != -1 }
        }
    }

    /**
     * Resets the state to IDLE before loading so that the guard in load passes even after
     * exhaustion or an error. Jobs that are already running are not cancelled.
     */
    open fun refresh() {
        lock.withLock {
            loadState.value = ListState.IDLE
            page = 0
        }
        load(true)
    }

    open fun loadMore() = run {
        load(refresh = false)
    }

    /**
     * Cancels every job, including timeouts that are children of those jobs, and returns to page 0
     * and IDLE. Items already loaded are kept.
     */
    fun cancelAll() {
        lock.withLock {
            jobs.run {
                forEach {
                    it.cancel()
                }
                clear()
            }

            page = 0
            loadState.value = ListState.IDLE
        }
    }

    override fun onCleared() {
        // Cancels pending loads before the view model's scope is torn down.
        cancelAll()
        super.onCleared()
    }
}

private const val TAG = "LazyColumnPaginatedViewModel"
