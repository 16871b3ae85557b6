/*
 * Holds the dive list state shared by the list screens: a filter flow, a selection cache, a pager
 * over dive activities, and list data combined from loaded items and pager state. The cache is
 * added to FenveTixNotifier's list when the model is built and removed in onCleared. setFilter
 * resets the pager to page 0 with the new filter and then either reloads summaries or refreshes
 * the pager. Detail, offline and associated dive flows are built lazily on first use. Companion
 * helpers drop dives the filter excludes and sort the rest in the filter's direction.
 */
package com.garmin.android.apps.dive.ui.divelogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.click.ProfilePhotoPickerListener
import app.coroutines2.DiveActivityLoader
import app.coroutines2.DiveActivityPageParams
import app.coroutines2.FlowCollectorWrapper
import app.database.queries.FenveTixNotifier
import app.device.state.IdleState
import app.device2.OfflineDiveDetailRecord
import app.diagnostic.support.DiveSortComparator
import app.dive.callbacks.ActivityListData
import app.dive.callbacks.FenveTixListCollector
import app.dive.callbacks.FenveTixStateProvider
import app.dive.callbacks.DiveSummariesRefresher
import app.dive.callbacks.loadDiveSummariesLauncher
import app.dive.factories.ProviderFactory
import dive.records.CachedDiveRecord
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FenveTixListViewModel : ViewModel() {

    var job: Job? = null

    /**
     * Held by a forced loadSummaries while it launches, and taken briefly in setFilter before the
     * pager refreshes.
     */
    @JvmField
    val lock = ReentrantLock()

    val filterState = MutableStateFlow(DiveFilter())
    val cache = DiveSelectionStore()

    /**
     * Paired with the removal in onCleared, so the notifier holds the cache only while this model
     * is alive.
     */
    init {
        FenveTixNotifier.caches.add(cache)
    }

    /**
     * Initializers and init blocks run in textual order, so cache exists here. The pager starts at
     * page 0 with the filter value at construction.
     */
    val pager = FlowCollectorWrapper(
        DiveActivityLoader(),
        cache,
        DiveActivityPageParams(0, filterState.value)
    )
    val loadingState = MutableStateFlow(null)

    /** The id of the dive last loaded and its detail; written by the detail loaders. */
    val diveDetailResult = MutableStateFlow<Pair<Long, ServerResponse<DiveDetail>>?>(null)

    /**
     * Built on first read; offlineDives and associatedDives are Lazy holders, so callers must read
     * .value to build them.
     */
    val detail: StateFlow<ServerResponse<DiveDetail>?> by lazy(FenveTixStateProvider(this, 0))
    val offlineDives: Lazy<StateFlow<List<OfflineDiveDetailRecord>>> = lazy(FenveTixStateProvider(this, 1))
    val associatedDives: Lazy<StateFlow<List<CachedDiveRecord>>> = lazy(FenveTixStateProvider(this, 2))

    val state: StateFlow<ActivityListData>

    init {
        val itemsLoader = ProfilePhotoPickerListener(
            viewModelScope,
            pager,
            5,
            ProviderFactory(26)
        )
        // Emits a new ActivityListData whenever either flow emits. Eagerly starts collection at
        // once, and the seed built from both current values means state has a value before the
        // first emission.
        state = combine(itemsLoader.itemsFlow, pager.stateFlow) { items, pageState -> ActivityListData(items, pageState) }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ActivityListData(itemsLoader.itemsFlow.value, pager.stateFlow.value)
        )
    }

    fun setFilter(filter: DiveFilter, isLoggedIn: Boolean) {
        val current = filterState.value
        // An equal filter returns early, so nothing is reset or reloaded.
        if (current == filter) {
            return
        }

        filterState.value = filter
        val params = DiveActivityPageParams(0, filter)
        // Puts the pager back in the idle state at page 0 with the new filter before any reload.
        pager.updateState(IdleState.INSTANCE, params, params)
        if (isLoggedIn) {
            loadSummaries(true)
        } else {
            // Waits until a running locked load has released the lock
            lock.lock()
            lock.unlock()
            // Refreshes only after the lock has been released.
            pager.refresh()
        }
    }

    fun currentFilter(): DiveFilter = filterState.value

    /**
     * A forced load reads the filter and launches on IO while holding the lock. Otherwise it
     * launches DiveSummariesRefresher in viewModelScope without the lock.
     */
    fun loadSummaries(force: Boolean): Job {
        return if (force) {
            lock.withLock {
                val filter = filterState.value
                viewModelScope.launch(Dispatchers.IO) { loadDiveSummariesLauncher(filter, this@FenveTixListViewModel) }
            }
        } else {
            viewModelScope.launch(block = DiveSummariesRefresher(null, this))
        }
    }

    override fun onCleared() {
        // The cache is removed before super.onCleared runs.
        FenveTixNotifier.caches.remove(cache)
        super.onCleared()
    }

    companion object {
        /**
         * Keeps the records the filter does not exclude, in input order, then sorts them with the
         * comparator that sortDescending picks; for example, 3 records with 1 excluded give 2
         * sorted records. An empty input gives an empty list.
         */
        fun filterCachedDives(dives: List<CachedDiveRecord>, filter: DiveFilter): List<CachedDiveRecord> {
            val results = mutableListOf<CachedDiveRecord>()

            for (record in dives) {
                val detail = record.detail
                if (!filter.excludesDive(detail)) {
                    results.add(record)
                }
            }

            return if (filter.sortDescending) {
                results.sortedWith(DiveSortComparator(16))
            } else {
                results.sortedWith(DiveSortComparator(15))
            }
        }

        fun filterOfflineDives(dives: List<OfflineDiveDetailRecord>, filter: DiveFilter): List<OfflineDiveDetailRecord> {
            val results = mutableListOf<OfflineDiveDetailRecord>()

            for (dive in dives) {
                // Offline dives are checked against effectiveDetail rather than a stored detail
                // field.
                val detail = dive.effectiveDetail()
                if (!filter.excludesDive(detail)) {
                    results.add(dive)
                }
            }

            return if (filter.sortDescending) {
                results.sortedWith(DiveSortComparator(18))
            } else {
                results.sortedWith(DiveSortComparator(17))
            }
        }
    }
}
