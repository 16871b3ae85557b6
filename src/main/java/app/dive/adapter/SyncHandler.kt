/*
 * Holds per-session sync state, made up of a running flag, a timeout timer and a callback for
 * completion states. finishSync is the exit that stops the timer, clears the flag and reports the
 * result, and timeoutTask routes a stalled sync there as DeviceFailure.
 */
package app.dive.adapter

import com.garmin.android.apps.dive.devices.sync.SyncDataType
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncHandler
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

class SyncHandler {

    /** Receives each completion state; the syncing screen sets it to push the state into its flow. */
    var viewModel: ((DeviceSyncHandler.SyncCompletionState) -> Unit)? = null
    var macAddress: String? = null

    var timer: Timer? = null
    val isSyncing = AtomicBoolean(false)
    val timeoutTask: () -> Unit = {
        finishSync(DeviceSyncHandler.SyncCompletionState.DeviceFailure)
    }

    /**
     * Cancels the timer before notifying so a pending timeout cannot report a second result. When
     * this is reached through timeoutTask, it runs on the Timer's own thread.
     */
    fun finishSync(syncState: DeviceSyncHandler.SyncCompletionState) {
        cancelTimer()
        isSyncing.set(false)

        viewModel?.invoke(syncState)
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    companion object {
        const val TAG = "DeviceSyncHandler"
        const val SYNC_TIMEOUT = 30_000L

        val defaultDataTypes = listOf(
            SyncDataType.SportBackups,
            SyncDataType.Settings,
            SyncDataType.SettingsChangeLog,
            SyncDataType.Goals,
            SyncDataType.PrimaryDeviceBackups
        )
    }


}
