/*
 * Fans dive changes out to every interested component. Each notify method passes the same change
 * to the fixed listener list and then to the mutable caches list. It holds the read side of
 * listenersLock while iterating, so several notifications may run at once. Gear-related changes
 * are followed by a local broadcast, sent after the lock is released. fetchSummaries is the one
 * network call here; DiveActivitySyncJob and DivePageFetchJob use it to page through summaries and
 * cast its Any? result to DiveActivities.
 */
package app.database.queries

import app.adapters.AppHelpers
import app.dive.util3.CoroutineScopeFactory
import app.gear.list.DiveHelper
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import app.dive.sync.FenveTixCache
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.network.gcs.dto.activity.supportsFenveTixNumbering
import com.garmin.android.apps.dive.ui.divelogs.DiveSelectionStore
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import java.util.concurrent.locks.ReentrantReadWriteLock
import org.joda.time.DateTime

/**
 * Every notify call visits the lazy listeners first, then caches.
 */
object FenveTixNotifier {
    private val listenersLock = ReentrantReadWriteLock()
    /**
     * Held as properties so callers can reach these instances directly; the same objects are also
     * the first entries in listeners.
     */
    val summaryListener = FenveTixChangeDispatcher()
    val syncListener = DiveDetailCache()
    val gearListener = ConnectDetailCache()
    /**
     * Built lazily on the first getListeners call: the three caches above, then the local dive
     * cache and the offline dives.
     */
    @get:JvmName("getListenersProperty")
    private val listeners: List<FenveTixActions> by lazy {
        listOf(summaryListener, syncListener, gearListener, FenveTixCache, OfflineFenveTixManager)
    }
    /**
     * Listeners added at runtime. Every notify method except notifyFenveTixScreens visits them
     * after the fixed listeners.
     */
    val caches = mutableListOf<FenveTixActions>()
    val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

    /**
     * Restricts the query to dive types that support numbering, then awaits the deferred result of
     * getSummary. Any exception from the call or the await reaches the caller, and both sync jobs
     * catch and log it.
     */
    suspend fun fetchSummaries(
        pageIndex: Int,
        pageSize: Int,
        startDate: DateTime?,
        endDate: DateTime?,
    ): Any? {
        val diveFilter = DiveFilter(
            diveTypes = DiveTypes.diveTypes.filter { it.supportsFenveTixNumbering() },
        )
        val asSummaryFilters = diveFilter.getAsSummaryFilters()
        val deferredSummary =
            DiveActivityApi.getSummary(
                asSummaryFilters,
                pageIndex,
                pageSize,
                startDate,
                endDate,
                true,
            )
        return deferredSummary.await()
    }

    fun getListeners(): List<FenveTixActions> = listeners

    /**
     * Asks each listener to refresh. Unlike the notify methods, it takes no lock while iterating.
     */
    suspend fun dispatchToListeners() {
        for (listener in getListeners()) {
            listener.request()
        }
        for (listener in caches) {
            listener.request()
        }
    }

    fun notifyDiveUpdated(dive: DiveDetail) {
        val lock = listenersLock.readLock()
        lock.lock()
        try {
            for (listener in getListeners()) {
                listener.updateDetail(dive)
            }
            for (listener in caches) {
                listener.updateDetail(dive)
            }
        } finally {
            lock.unlock()
        }

        // The gear broadcast is sent only when the updated dive has gear attached.
        if (dive.diveGears.isNotEmpty()) {
            val intent = Intent("com.garmin.android.app.Gear.ActivitiesChanged")
            LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent)
        }
    }

    fun notifyDiveDeleted(diveId: Long) {
        val lock = listenersLock.readLock()
        lock.lock()
        try {
            for (listener in getListeners()) {
                listener.removeDive(diveId)
            }
            for (listener in caches) {
                listener.removeDive(diveId)
            }
        } finally {
            lock.unlock()
        }

        // A deletion broadcasts unconditionally, whatever gear the dive had.
        val intent = Intent("com.garmin.android.app.Gear.ActivitiesChanged")
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent)
    }

    fun notifyDiveChanged(
        oldDive: DiveDetail,
        newDive: DiveDetail,
    ) {
        val lock = listenersLock.readLock()
        lock.lock()
        try {
            for (listener in getListeners()) {
                // Listeners receive oldDive as a one-item list with forceUpdate true, so
                // FenveTixChangeDispatcher applies no FeedDive filter to it.
                listener.applyDives(listOf(oldDive), true)
            }
            for (listener in caches) {
                listener.applyDives(listOf(oldDive), true)
            }
        } finally {
            lock.unlock()
        }

        // Gear lists are compared with equals, and only a difference triggers the gear handling
        // and broadcast.
        if (newDive.diveGears != oldDive.diveGears) {
            // broadcastGearChanges takes the old dive first and does not depend on the helper's kind.
            DiveHelper(0).broadcastGearChanges(oldDive, newDive)
            val intent = Intent("com.garmin.android.app.Gear.ActivitiesChanged")
            LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent)
        }
    }

    fun notifyDivesUpdated(
        dives: List<IFenveTix>,
        forceUpdate: Boolean,
    ) {
        // forceUpdate goes to each listener unchanged; FenveTixChangeDispatcher drops FeedDive
        // items when it is false.
        val lock = listenersLock.readLock()
        lock.lock()
        try {
            for (listener in getListeners()) {
                listener.applyDives(dives, forceUpdate)
            }
            for (listener in caches) {
                listener.applyDives(dives, forceUpdate)
            }
        } finally {
            lock.unlock()
        }
    }

    fun notifyPrivacyChanged(
        diveId: Long,
        privacy: EditPrivacyFragment.PrivacyTypeKey,
    ) {
        // Same read-lock pattern as the other notify methods: all listeners, then all caches, then
        // release.
        val lock = listenersLock.readLock()
        lock.lock()
        try {
            for (listener in getListeners()) {
                listener.setPrivacy(diveId, privacy)
            }
            for (listener in caches) {
                listener.setPrivacy(diveId, privacy)
            }
        } finally {
            lock.unlock()
        }
    }

    fun notifyFenveTixScreens(dives: List<IFenveTix>) {
        val lock = listenersLock.readLock()
        lock.lock()
        try {
            // Only DiveSelectionStore instances in caches are updated, always with
            // forceUpdate.
            val dispatchers = caches.filterIsInstance<DiveSelectionStore>()
            for (dispatcher in dispatchers) {
                dispatcher.applyDives(dives, true)
            }
        } finally {
            lock.unlock()
        }
    }
}
