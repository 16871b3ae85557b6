/*
 * Calls ackDeviceMessage with the startOffset-to-endOffset range and key, passing the response, or
 * any thrown error wrapped in ApiResponse, to callback.setResponse.
 */
package app.sync2

import app.devicesync.DeviceSyncHandler2
import devicesync2.SyncSettingsStore
import remoteapi.ApiResponse

class PageFetchJob(
    private val callback: SyncSettingsStore,
    private val scope: DeviceSyncHandler2,
    private val startOffset: Long,
    private val endOffset: Long,
    private val key: String,
) {

    suspend fun run() {
        val result = try {
            scope.client.ackDeviceMessage(startOffset, endOffset, key, null)
        } catch (e: Throwable) {
            callback.setResponse(ApiResponse(e))
            // The early return keeps the success delivery below from running after a failed call.
            return
        }

        try {
            callback.setResponse(result)
        } catch (e: Throwable) {
            callback.setResponse(ApiResponse(e))
        }
    }

}
