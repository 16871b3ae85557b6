package app.devicesync2

import app.dive.util3.AppLogger
import app.filetransfer.TransferHelper
import kotlinx.coroutines.CoroutineScope

/**
 * A suspending runnable that executes a sync request to a device.
 *
 * It requests the sync from the device's sync session, if one exists, and logs any failure.
 */
class RequestSyncJob(private val deviceId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // If no session is created, no request is made and nothing is logged.
            TransferHelper.getInstance().createSession(deviceId)?.requestSyncWithoutOptions()
        } catch (e: Exception) {
            AppLogger.error("SyncUtil", "Failed to requestSync", e)
        }
    }
}
