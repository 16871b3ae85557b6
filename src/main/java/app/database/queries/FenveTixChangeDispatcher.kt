/*
 * Keeps an in-memory map from dive id to dive entry and publishes its values as a sorted list
 * through a StateFlow. Each FenveTixActions call wraps its arguments in an updater object and
 * passes it to updateAndEmit. updateAndEmit runs that updater against the shared map under a lock,
 * and only an updater that returns true causes a new list to be emitted.
 */
package app.database.queries

import app.badges.BadgeShadowDrawer
import app.device.state.StateListener
import app.dive.util3.DiveCacheMapper
import app.flow.DispatchLambda
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FenveTixChangeDispatcher :
    StateListener,
    FenveTixActions {
    private val lock = ReentrantLock()
    /**
     * Mutated in place by each updater, and only touched while lock is held.
     */
    private val pendingUpdates = mutableMapOf<Long, Any>()
    private val dataFlow = MutableStateFlow<List<Any>>(emptyList())

    override fun getData(): StateFlow<List<Any>> = dataFlow

    override suspend fun request() {
        updateAndEmit(SqlQueryAction(2))
    }

    override fun removeDive(diveId: Long) {
        updateAndEmit(BadgeShadowDrawer(diveId, 16))
    }

    override fun notifyChange(
        list: List<*>,
        time: Any?,
        upsert: Boolean,
    ) {
        // The map is updated first. The same list is then forwarded to FenveTixNotifier with
        // forceUpdate false, after this call has released its lock.
        updateAndEmit(DispatchLambda(5, list, upsert))
        @Suppress("UNCHECKED_CAST")
        FenveTixNotifier.notifyDivesUpdated(list as List<IFenveTix>, false)
    }

    override fun updateDetail(dive: DiveDetail) {
        // A detail without an id is ignored because the map is keyed by id.
        val id = dive.id ?: return
        updateAndEmit(SwitchingLambda(23, id, dive))
    }

    override fun setPrivacy(
        diveId: Long,
        privacy: EditPrivacyFragment.PrivacyTypeKey,
    ) {
        updateAndEmit(PrivacyUpdate(diveId, privacy, 1))
    }

    override fun applyDives(
        dives: List<IFenveTix>,
        forceUpdate: Boolean,
    ) {
        val visibleDives =
            if (forceUpdate) {
                dives
            } else {
                dives.filterNot { it is FeedDive }
            }
        // Example: forceUpdate false with only FeedDive items leaves an empty list, so no updater
        // runs and nothing is emitted.
        if (visibleDives.isEmpty()) return
        updateAndEmit(DiveCacheMapper(visibleDives, 3))
    }

    // Publishes the cached values, sorted in reverse comparator order, whenever the updater reports a change.
    fun updateAndEmit(updater: (MutableMap<Long, Any>) -> Any?) {
        lock.lock()
        try {
            val localUpdates = pendingUpdates
            // The result is compared with true, so null or any non-Boolean value counts as no
            // change and the flow keeps its previous list.
            if (updater(localUpdates) == true) {
                dataFlow.value =
                    localUpdates.values.sortedWith(FenveTixComparator(SqlQueryAction(3), 0).reversed())
            }
        } finally {
            lock.unlock()
        }
    }
}
