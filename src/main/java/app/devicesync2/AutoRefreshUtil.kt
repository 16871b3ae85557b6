/*
 * Holds the state shared by automatic dive refreshes: a supervised coroutine scope, the pending
 * refresh task, per-unit sync start times, a running flag, connected units and one lock that the
 * sync and connect handlers take before touching the map, the set or the task. Creating the object
 * registers two TransmitterEventReceivers, one with DeviceSyncManager and one with
 * DeviceBroadcastRegistry. runTimedRefresh launches RefreshTrigger on the scope, and
 * RefreshAllCoroutine clears the running flag when it ends.
 */
package app.devicesync2

import app.valmerel.TransmitterEventReceiver
import app.devicebroadcast.DeviceBroadcastRegistry
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

object AutoRefreshUtil {

    val scope: CoroutineScope
    var refreshTimer: TimerTask? = null
    /**
     * Unit id to System.currentTimeMillis at sync start, written by SyncBroadcastHandler.
     */
    val syncStartTimes = mutableMapOf<Long, Long>()
    /**
     * Set true before a refresh is launched and reset by RefreshAllCoroutine on both success and
     * exception.
     */
    val refreshRunning = AtomicBoolean()
    val connectedUnits = mutableSetOf<Long>()
    val lock = ReentrantLock()

    init {
        // With SupervisorJob, one failed child does not cancel the scope or later refreshes.
        scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

        val deviceEventReceiver = TransmitterEventReceiver(1)
        val syncEventReceiver = TransmitterEventReceiver(2)

        DeviceSyncManager
            .registerReceiver3(syncEventReceiver)

        DeviceBroadcastRegistry
            .registerReceiver2(deviceEventReceiver)
    }

    suspend fun fetchDives(limit: Int): List<DiveActivity> {
        val filter =
            DiveFilter()
                .getAsSummaryFilters()

        // Asks for the first page (offset 0) of up to limit summaries; a null response gives an
        // empty list.
        return DiveActivityApi
            .getSummary(filter, 0, limit)
            .await()
            ?.diveActivities
            ?: emptyList()
    }

    fun runTimedRefresh() {
        if (refreshRunning.get()) {
            return
        } else {
            AppLogger.info("AutoRefreshUtil", "Timed refresh complete.")
            refreshRunning.set(true)

            val refresher = RefreshTrigger()

            scope.launch {
                refresher.trigger()
            }
        }
    }
}
