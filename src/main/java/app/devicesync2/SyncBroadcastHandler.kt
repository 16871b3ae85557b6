/*
 * Handles sync broadcasts only for the unit that PairedDeviceManager.getDeviceIds reports, with
 * all work under AutoRefreshUtil.lock. A start broadcast records the time. A complete broadcast
 * either drops the pending refresh and start time on failure or interruption, or replaces any
 * pending refresh with a one-shot RefreshTimerTask whose delay comes from how long the sync ran.
 */
package app.devicesync2

import android.content.Intent
import app.devices4.PairedDeviceManager
import app.dive.util3.AppLogger
import app.filetransfer3.OperationResult
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.withLock

class SyncBroadcastHandler(private val intent: Intent) {
    suspend fun handle() {
        val unitId =
            intent.getLongExtra("EXTRA_SYNC_UNIT_ID", -1L)

        // With no device ids, or with a different unit, the broadcast is ignored.
        PairedDeviceManager.getDeviceIds()?.let { model ->
            if (unitId == model.unitID) {
                // Start times and the pending refresh are shared by concurrent broadcasts.
                AutoRefreshUtil.lock.withLock {
                    when (intent.action) {
                        "ACTION_SYNC_STARTED" -> {
                            AppLogger.info("AutoRefreshUtil", "SyncStarted")
                            AutoRefreshUtil.syncStartTimes[unitId] =
                                System.currentTimeMillis()
                        }
                        "ACTION_SYNC_COMPLETE" -> {
                            // A null result falls through to scheduling, the same as success.
                            DeviceSyncManager.extractSyncResult(intent)?.let { result ->
                                if (result == OperationResult.FAILURE ||
                                    result == OperationResult.INTERRUPTED
                                ) {
                                    AutoRefreshUtil.refreshTimer?.cancel()
                                    AutoRefreshUtil.refreshTimer = null
                                    AutoRefreshUtil.syncStartTimes.remove(unitId)
                                    // This non-local return leaves handle; withLock still releases
                                    // the lock.
                                    return
                                }
                            }

                            // A completion with no recorded start schedules nothing; the start
                            // time is kept, so a repeated completion reschedules from the same
                            // start.
                            AutoRefreshUtil.syncStartTimes[unitId]?.let { startTime ->
                                AutoRefreshUtil.refreshTimer?.cancel()
                                AutoRefreshUtil.refreshTimer = null

                                // One-shot refresh, delayed by the sync duration scaled and clamped.
                                val delay = ((System.currentTimeMillis() - startTime) / 8000.0)
                                    .coerceIn(
                                        minimumValue = 3_000.0,
                                        maximumValue = 20_000.0
                                    )
                                    .toLong()
                                // Example: a 60,000 ms sync gives 7.5, raised to 3,000 ms; only
                                // syncs longer than 24,000,000 ms get more than the minimum.
                                val task = RefreshTimerTask(0)
                                val timer = Timer("AutoRefresh")
                                timer.schedule(task, delay)
                                // Ends the timer thread once the refresh has had its turn.
                                timer.schedule(object : TimerTask() {
                                    override fun run() = timer.cancel()
                                }, delay + 1)
                                // Keeping the task lets a later completion or failure cancel it
                                // before it runs.
                                AutoRefreshUtil.refreshTimer = task
                            }
                        }
                    }
                }
            }
        }
    }
}
