/*
 * Turns device broadcasts into automatic syncs and a delayed "refresh done" notice. Connection
 * broadcasts trigger a sync request the first time each stored unit connects. Sync start and
 * complete broadcasts for the current device record a start time and then schedule a timer task.
 * When the task fires, every AutoRefreshListener is notified on the shared scope. The receivers
 * are registered when the object is first used, and mutable state is updated under stateLock.
 */
package com.garmin.android.apps.dive.devices.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivities
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter

import app.shared.client.core.base.devices.sync.DeviceSyncRequester
import app.shared.client.core.main.ActivitiesQuery
import app.shared.client.core.main.devices.DeviceRecordRepository
import app.shared.client.core.main.devices.connection.DeviceConnectionBroadcaster
import app.shared.client.core.main.devices.sync.AutoRefreshListener
import app.shared.client.core.main.devices.sync.QueryResultCallback
import app.shared.client.core.main.devices.sync.SyncBroadcaster
import app.shared.client.core.main.util.AppLogger
import app.shared.sdk.device.sync.status.SyncStatus

import com.apollographql.apollo.api.Input
import h.c.a.n.t.e_2

import java.util.LinkedHashSet
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.joda.time.DateTime

object AutoRefreshManager {
    /**
     * Coroutine scope shared by both receivers and by listener notification, so broadcast handling
     * runs off the caller's thread.
     */
    internal val scope: CoroutineScope = CoroutineScope(Job())

    private val syncReceiver = SyncReceiver()
    private val deviceConnectionReceiver = DeviceConnectionReceiver()

    // guarded by stateLock
    private val refreshedUnitIds: MutableSet<Long> = LinkedHashSet()

    /**
     * Null until a sync starts, and set to 0 after a failed or interrupted sync.
     */
    private var syncStartTime: Long? = null
    /**
     * Holds the pending refresh task so a newer sync completion or a failure can cancel it before
     * it fires.
     */
    private var refreshTimer: TimerTask? = null
    private val autoRefreshTimer by lazy { Timer("AutoRefresh") }

    /**
     * Once true, later timer runs do nothing, so listeners hear of a timed refresh at most once.
     */
    private val refreshCompleted = AtomicBoolean()
    private val stateLock = ReentrantLock()
    private val listeners = mutableListOf<AutoRefreshListener>()

    /**
     * Registration happens on first access to the object, so broadcasts sent before then are not
     * received.
     */
    init {
        SyncBroadcaster.registerReceiver(syncReceiver)
        DeviceConnectionBroadcaster.registerReceiver(deviceConnectionReceiver)
    }

    private fun onTimedRefreshComplete() {
        if (refreshCompleted.get().not()) {
            AppLogger.info("AutoRefreshUtil", "Timed refresh complete.")
            refreshCompleted.set(true)
            // Listeners run in a coroutine rather than on the Timer thread that called this
            // method.
            scope.launch {
                listeners.forEach { it.onAutoRefresh() }
            }
        }
    }

    private class DeviceConnectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scope.launch {
                // A missing unit id becomes -1, which only matches a stored record whose unitID is
                // -1.
                val unitId = intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1L)
                // Without a MAC address there is nothing to sync, so the broadcast is ignored.
                val macAddress = intent.getStringExtra("EXTRA_DEVICE_CONNECTED_MAC_ADDRESS") ?: return@launch
                val listDeviceRecords = DeviceRecordRepository.getDeviceRecords()

                val unitIds = mutableListOf<Long>()
                listDeviceRecords.forEach {
                    unitIds.add(it.unitID)
                }

                stateLock.withLock {
                    // A sync is requested only for a unit that has a stored device record and has
                    // not been handled before. The shown code never removes ids from
                    // refreshedUnitIds, so each unit triggers this once.
                    if (unitIds.contains(unitId) && refreshedUnitIds.contains(unitId).not()) {
                        refreshedUnitIds.add(unitId)
                        // The sync request is launched so that it does not run inside the locked
                        // block.
                        GlobalScope.launch {
                            DeviceSyncRequester.requestSync(macAddress)
                        }
                    }
                }
            }
        }
    }

    // Listens for sync started and sync completed broadcast messages
    private class SyncReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scope.launch {

                val unitId = intent.getLongExtra("EXTRA_SYNC_UNIT_ID", -1L)
                // Sync broadcasts are ignored when there is no current device, or when the device
                // that synced is not it.
                val deviceRecord = DeviceRecordRepository.getCurrentDeviceRecord() ?: return@launch
                val deviceUnitId = deviceRecord.unitID

                if (unitId != deviceUnitId) {
                    return@launch
                }

                when (intent.action) {
                    "ACTION_SYNC_STARTED" -> {
                        AppLogger.info("AutoRefreshUtil", "SyncStarted")

                        stateLock.withLock { syncStartTime = System.currentTimeMillis() }
                    }
                    "ACTION_SYNC_COMPLETE" -> {
                        val syncStatus = SyncBroadcaster.getSyncStatus(intent)
                        stateLock.withLock {
                            // A failed or interrupted sync cancels any pending refresh and sets
                            // the start time to 0 rather than null. A later completion without a
                            // new start then measures from 0, so its delay is clamped to 20000 ms.
                            if (syncStatus == SyncStatus.FAILURE || syncStatus == SyncStatus.INTERRUPTED) {
                                refreshTimer?.cancel()
                                refreshTimer = null
                                syncStartTime = 0
                                return@launch
                            }

                            syncStartTime?.let { startTime ->
                                refreshTimer?.cancel()
                                refreshTimer = null

                                // Delay scales with the sync duration, clamped to 3000..20000 ms
                                val timeOnWireMs = System.currentTimeMillis() - startTime
                                // Example: a 60000 ms sync gives 60000 / 8000 = 7.5, which is
                                // raised to 3000 ms. Only a sync longer than 24,000,000 ms rises
                                // above that floor.
                                val proposedDelay = (timeOnWireMs / 8000.0).coerceAtLeast(3000.0).coerceAtMost(20000.0).toLong()
                                val timer = autoRefreshTimer
                                val refreshTask = object : TimerTask() {
                                    override fun run() {
                                        onTimedRefreshComplete()
                                    }
                                }
                                // The task runs on the single "AutoRefresh" timer thread, and
                                // refreshTimer keeps it so it can be cancelled.
                                timer.schedule(refreshTask, proposedDelay)
                                refreshTimer = refreshTask
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bridges the callback-based Apollo query into a suspend call by handing the continuation to
     * QueryResultCallback. The call returns whatever that callback resumes it with.
     */
    private suspend fun queryActivities(after: Int): Any? {
        return suspendCancellableCoroutine<Any?> { continuation ->
            val query = ActivitiesQuery(
                Input.optional(DateTime.now()),
                Input.optional(after),
                Input.absent<Boolean>()
            )
            ApolloService.enqueueQuery(
                query,
                e_2(),
                QueryResultCallback(continuation)
            )
        }
    }

    /**
     * Requests a dive summary with a default DiveFilter, starting from 0 and taking `after` as the
     * last argument.
     */
    private suspend fun fetchRecentActivities(after: Int): List<*> {

        val diveFilter = DiveFilter()

        val activities: DiveActivities? = DiveActivityApi.Companion.getSummary(
            diveFilter.asSummaryFilters,
            0,
            after).await()
        // A null response becomes an empty list, so callers never receive null.
        return activities?.diveActivities ?: emptyList<Any>()
    }

    enum class DiveObjectType {
        FeedDive,
        DiveActivity
    }
}
