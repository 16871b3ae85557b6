/*
 * Opens a transfer session for the address and requests a forced sync of the default data types,
 * reporting early outcomes through handler.finishSync.
 */
package app.dive.adapter

import app.dive.helpers.DiveAppHelpers
import app.dive.util3.AppLogger
import app.filetransfer.CheckMode
import app.filetransfer.TransferHelper
import app.syncing.requestSync
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncHandler

suspend fun syncTransfer(macAddress: String, handler: SyncHandler) {
    try {
        val options = DiveAppHelpers.buildSyncOptions(
            emptyList(),
            SyncHandler.defaultDataTypes.map { it.getDataType() },
            CheckMode.FORCED,
            CheckMode.FORCED
        )

        val session =
            TransferHelper.getInstance().createSession(macAddress)
        if (session == null) {
            AppLogger.error(SyncHandler.TAG, "Failed to start sync, missing transfer manager.", null)
            handler.finishSync(DeviceSyncHandler.SyncCompletionState.DeviceFailure)
            return
        }

        // False means no sync was needed and is reported as Success. True leaves completion to a
        // later finishSync or the timeout.
        if (session.requestSync(options)) {
            AppLogger.info(SyncHandler.TAG, "User sync started.")
        } else {
            AppLogger.info(SyncHandler.TAG, "Skipping sync.")
            handler.finishSync(DeviceSyncHandler.SyncCompletionState.Success)
        }
    } catch (e: Exception) {
        // Any exception while building options, creating the session or requesting the sync ends
        // the attempt as DeviceFailure.
        AppLogger.error(SyncHandler.TAG, "Failed to start sync: " + e.message, null)
        handler.finishSync(DeviceSyncHandler.SyncCompletionState.DeviceFailure)
    }
}
