/*
 * Starts a sync for the model's session. A null address fails at once, and a sync already running
 * is ignored through compareAndSet. Otherwise a 30-second timeout is armed before the transfer
 * begins.
 */
package app.dive.adapter

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncHandler
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingViewModel
import kotlinx.coroutines.coroutineScope
import java.util.Timer
import kotlin.concurrent.schedule

suspend fun startSync(model: DeviceSyncingViewModel) {
    val handler = model.syncSession
    val address = handler.macAddress

    if (address == null) {
        AppLogger.warn(
            SyncHandler.TAG,
            "Tried to initiate sync with null mac address",
            null
        )
        handler.finishSync(DeviceSyncHandler.SyncCompletionState.DeviceFailure)
    } else if (!handler.isSyncing.compareAndSet(false, true)) {
        return
    } else {
        handler.cancelTimer()
        handler.timer = Timer().apply {
            schedule(SyncHandler.SYNC_TIMEOUT) { handler.timeoutTask() }
        }
        AppLogger.debug(SyncHandler.TAG, "Initiating sync")
        // coroutineScope suspends until syncTransfer returns, and the flag stays set until
        // finishSync runs.
        coroutineScope { syncTransfer(address, handler) }
    }
}
