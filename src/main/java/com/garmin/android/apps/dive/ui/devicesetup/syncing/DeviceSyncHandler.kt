/*
 * Turns sync status updates into one completion outcome for a listener. Once statusListener is
 * registered for sync updates, it logs each state and progress report and maps the transfer state
 * to network failure, device failure or success. It then passes that outcome to
 * completionListener. completionListener must be set before updates arrive; otherwise outcomes are
 * dropped.
 */
package com.garmin.android.apps.dive.ui.devicesetup.syncing

import app.dive.util3.AppLogger as Logger
import core.platform.device.transfer.sync.TransferError
import core.platform.device.transfer.sync.status.SyncListener
import core.platform.device.transfer.sync.status.SyncStatus
import app.devicesync2.SyncProgress

import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

class DeviceSyncHandler {
    var timer: Timer? = null

    var completionListener: CompletionListener? = null
    val running = AtomicBoolean(false)

    enum class SyncCompletionState {
        NetworkFailure,
        DeviceFailure,
        Success,
    }

    interface CompletionListener {
        fun onSyncCompleted(syncCompletionState: SyncCompletionState)
    }

    val statusListener = object : SyncListener {
        override fun onSyncStatusChanged(status: SyncStatus) {
            Logger.log(
                "DeviceSyncHandler",
                "sync status updated: ${status.state.name}"
            )
            // Switches on the position of the transfer state within its enum.
            when (status.state.ordinal) {
                // Ordinal 0 only stops the timer and reports no outcome to the listener.
                0 -> cancelTimer()
                1,
                3,
                4 -> {
                    val error = status.error
                    // Only a server-side transfer error counts as a network failure.
                    if (error?.source == TransferError.Source.SERVER) {
                        completionListener?.onSyncCompleted(
                            SyncCompletionState.NetworkFailure
                        )
                    } else {
                        // A null error, like any non-server source, is reported as a device
                        // failure.
                        completionListener?.onSyncCompleted(
                            SyncCompletionState.DeviceFailure
                        )
                    }
                }
                2,
                5 ->
                    // Both of these states end the flow successfully.
                    completionListener?.onSyncCompleted(SyncCompletionState.Success)
                else -> return
            }
        }

        override fun onSyncProgress(progress: SyncProgress) {
            Logger.log("DeviceSyncHandler", "onSyncProgress: ${progress.resolvePercent()}%")
        }
    }

    /**
     * Clearing the field after cancelling means a repeated call, such as the one made during view
     * model teardown, does nothing further.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }
}
