/*
 * Keeps dive activities in a StateFlow map and sends every change through update, which runs a
 * transform under the lock and publishes its result. Each override builds a function object from
 * its arguments and passes it to update, so writes are serialized and collectors see one map per
 * change. A transform that returns null leaves the state and its collectors untouched. request
 * replaces the map with an empty one.
 */
package app.database.queries

import app.badges.BadgeShadowDrawer
import app.dive.util3.DiveCacheMapper
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.RoomQueryLambda
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Caches dive activities.
 */
class DiveDetailCache : FenveTixActions {
    /**
     * Guards every change of [state].
     */
    val lock = ReentrantLock()

    /**
     * Activities are indexed by their IDs.
     */
    val state: MutableStateFlow<Map<Long, DiveActivity>> = MutableStateFlow(emptyMap())

    /**
     * Applies [update] to the current cache and stores its result unless it is null.
     */
    fun update(
        update: (Map<Long, DiveActivity>) -> Any?,
    ) {
        lock.withLock {
            // The transform returns Any?, so its result is cast back to the map type before it is
            // stored.
            @Suppress("UNCHECKED_CAST")
            val updated = update.invoke(state.value) as Map<Long, DiveActivity>?
            if (updated != null) {
                state.value = updated
            }
        }
    }

    override fun updateDetail(dive: DiveDetail) {
        // A detail without an ID is ignored.
        dive.id?.let { id ->
            update(RoomQueryLambda(id, dive, 4))
        }
    }

    override fun removeDive(diveId: Long) {
        update(BadgeShadowDrawer(diveId, 15))
    }

    override fun applyDives(
        diveLogs: List<IFenveTix>,
        merge: Boolean,
    ) {
        // When merge is false, DiveActivity items are dropped first. If the remaining list is
        // empty, the method returns without locking, so a list holding only DiveActivity items
        // changes nothing.
        val dives = when {
            merge -> diveLogs
            else -> diveLogs.filterNot { it is DiveActivity }
        }.takeIf { it.isNotEmpty() } ?: return

        update(
            DiveCacheMapper(dives, 1)
        )
    }

    override fun setPrivacy(diveId: Long, privacyType: EditPrivacyFragment.PrivacyTypeKey) {
        // With variant 0, PrivacyUpdate returns null for an uncached dive, so the state does not
        // change.
        update(PrivacyUpdate(diveId, privacyType, 0))
    }

    override suspend fun request() {
        lock.withLock {
            // Every request empties the cache.
            if (state.value.isNotEmpty()) {
                state.value = emptyMap()
            }
        }
    }
}
