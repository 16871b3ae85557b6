/*
 * Shares one detail flow per activity ID among observers by counting references, with every map
 * access behind one ReentrantLock. The first acquire creates the flow from a fallback and later
 * acquires raise the count. Each releaseObserver lowers the count and drops the entry and its
 * dive-ID mapping when the last holder leaves. applyDives, removeDive and setPrivacy change only
 * entries that are already cached, and request empties both maps.
 */
package app.database.queries

import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow

class ConnectDetailCache : FenveTixActions {
    val lock = ReentrantLock()
    val diveIdByActivityId = mutableMapOf<Long, Long>()
    val cachedDetails = mutableMapOf<Long, CachedDetail>()

    fun getDetail(activityId: Long): DiveDetail? = lock.withLock {
        cachedDetails[activityId]?.detail?.value
    }

    fun acquire(
        activityId: Long,
        fallback: DiveDetail?,
    ): MutableStateFlow<DiveDetail?> = lock.withLock {
        // An existing entry keeps its flow and only its count rises, so all holders see the same
        // updates and the fallback is ignored. For example, two acquires give a count of 2.
        val entry = cachedDetails[activityId]
            ?.let { it.copy(observerCount = it.observerCount + 1) }
            ?: CachedDetail(MutableStateFlow(fallback), 1)

        cachedDetails[activityId] = entry
        entry.detail
    }

    fun releaseObserver(activityId: Long) {
        lock.withLock {
            val entry = cachedDetails[activityId] ?: return
            val count = entry.observerCount

            // With a count of 2, one release leaves 1; a count of 1 or less removes the entry and
            // its dive-ID mapping.
            when {
                count > 1 -> cachedDetails[activityId] = entry.copy(observerCount = count - 1)
                else -> {
                    cachedDetails.remove(activityId)
                    diveIdByActivityId.remove(activityId)
                }
            }
        }
    }

    override suspend fun request() {
        lock.withLock {
            diveIdByActivityId.clear()
            cachedDetails.clear()
        }
    }

    override fun applyDives(
        diveLogs: List<IFenveTix>,
        merge: Boolean
    ) {
        // An empty list returns without taking the lock.
        if (diveLogs.isEmpty()) {
            return
        }

        lock.withLock {
            for (dive in diveLogs) {
                val activityId = dive.id ?: continue // without ID can't cache
                // Only details some observer has acquired and already filled are refreshed; a log
                // never creates a cache entry.
                val entry = cachedDetails[activityId] ?: continue
                val detail = entry.detail.value ?: continue
                val updated = detail.updatedCopyFromDive(dive)

                entry.detail.value = updated

                // The mapping changes only when the updated detail has a connect activity ID;
                // otherwise any earlier mapping stays.
                updated.connectActivityId?.let { diveIdByActivityId[activityId] = it.toLong() }
            }
        }
    }

    override fun removeDive(diveId: Long) {
        lock.withLock {
            val entry = cachedDetails.remove(diveId) ?: return
            diveIdByActivityId.remove(diveId)
            // Current collectors get null, while the entry is already gone, so a later acquire
            // starts a new flow.
            entry.detail.value = null
        }
    }

    override fun updateDetail(dive: DiveDetail) { /* no-op */ }

    override fun setPrivacy(
        diveId: Long,
        privacyType: EditPrivacyFragment.PrivacyTypeKey,
    ) {
        lock.withLock {
            val entry = cachedDetails[diveId] ?: return
            val existing = entry.detail.value ?: return

            // A copy is assigned rather than a change made in place, so the flow emits the new
            // privacy to collectors.
            entry.detail.value = existing.copy(connectPrivacy = ConnectPrivacy(privacyType))
        }
    }

}
