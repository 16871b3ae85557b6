/*
 * Keeps the selected dive ids in a state flow and combines them, through
 * FilterActivitiesCoroutine, with the filter and the repository's cached state into the list
 * getData returns, shared eagerly from construction. Every change to the selection goes through
 * updateSelection, which applies a transform under a lock and writes only a non-null result.
 * notifyChange first pushes a page into the repository and the notifier, then lets
 * FenveTixRowFilterAction pick the new selection; the other callbacks add or drop single ids.
 */
package com.garmin.android.apps.dive.ui.divelogs

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import app.dive.callbacks.FenveTixRowFilterAction
import app.dive.callbacks.FilterActivitiesCoroutine
import app.dive.util3.DiveCacheMapper
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import app.database.queries.DiveDetailCache
import app.database.queries.FenveTixActions
import app.database.queries.FenveTixNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.coroutines2.DiveActivityPageParams
import app.device.state.StateListener
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Tracks a set of selected dive ids. getData exposes the cached dives whose id is in that set.
 */
class DiveSelectionStore : StateListener, FenveTixActions {
    /**
     * Guards the read-then-write in updateSelection, so two concurrent updates cannot both read
     * the same set and lose each other's ids.
     */
    private val lock = ReentrantLock()
    internal val filterState = MutableStateFlow<DiveFilter?>(null)
    private val diveIdsState = MutableStateFlow<Set<Long>>(emptySet())

    /**
     * Read from FenveTixNotifier.syncListener once, at construction; its state feeds
     * selectedDives.
     */
    internal val repository: DiveDetailCache = FenveTixNotifier.syncListener

    /** The selected dive ids, read only. */
    val selectedIds: StateFlow<Set<Long>> get() = diveIdsState

    /**
     * The cached dives whose id is selected, sorted as the filter asks. Without a filter the list
     * is empty.
     */
    private val selectedDives: StateFlow<List<DiveActivity>> = combine(
        filterState,
        diveIdsState,
        repository.state,
        FilterActivitiesCoroutine(this),
    ).stateIn(
        CoroutineScope(SupervisorJob()),
        SharingStarted.Eagerly,
        emptyList()
    )

    override fun getData(): StateFlow<List<DiveActivity>> = selectedDives

    /**
     * Clears the selection: {3, 7} becomes the empty set, while an empty selection yields null and
     * is left as it is, so the flow does not emit again.
     */
    override suspend fun request() {
        updateSelection(
            predicate = { ids ->
                if (ids.any()) emptySet() else null
            }
        )
    }

    override fun notifyChange(items: List<*>, query: Any?, updateDb: Boolean) {
        // A query of any other type throws ClassCastException here, before the repository or the
        // notifier is touched.
        query as DiveActivityPageParams
        repository.update(DiveCacheMapper(items, 2))
        @Suppress("UNCHECKED_CAST")
        FenveTixNotifier.notifyDivesUpdated(items as List<IFenveTix>, false)

        // With updateDb (the first page) the page's ids replace the selection, a later page adds
        // its ids, as the forced load does.
        @Suppress("UNCHECKED_CAST")
        updateSelection(FenveTixRowFilterAction(this, query, updateDb, items) as (Set<Long>) -> Set<Long>?)
    }

    override fun updateDetail(dive: DiveDetail) {
        // A dive without an id is ignored.
        val id = dive.id ?: return
        // Returns null when the id is already selected, so {5} with id 5 is left as it is, while
        // {5} with id 9 becomes {5, 9}.
        updateSelection(
            predicate = { selected ->
                if (id in selected) null else selected + id
            }
        )
    }

    override fun setPrivacy(diveActivityId: Long, privacyType: EditPrivacyFragment.PrivacyTypeKey) {
        // No-op
    }

    override fun removeDive(diveActivityId: Long) {
        // Removing an id that is not selected returns null and leaves the state untouched.
        updateSelection(
            predicate = { selected ->
                if (diveActivityId in selected) selected - diveActivityId else null
            }
        )
    }

    override fun applyDives(dives: List<IFenveTix>, updateDb: Boolean) {
        val diveDetails = dives.filterIsInstance<DiveDetail>()
        // Nothing is added unless at least one item is a DiveDetail and a filter has been set.
        if (!diveDetails.any()) return
        if (filterState.value == null) return
        // Null ids are dropped, and ids already selected collapse in the set.
        updateSelection(
            predicate = { selected ->
                selected + diveDetails.mapNotNull { it.id }
            }
        )
    }

    // A null result leaves the selection unchanged
    internal fun updateSelection(predicate: (Set<Long>) -> Set<Long>?) {
        lock.withLock {
            val ids = predicate(diveIdsState.value)
            if (ids != null) {
                diveIdsState.value = ids
            }
        }
    }
}
