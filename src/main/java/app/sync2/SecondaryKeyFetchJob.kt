/*
 * Calls getFitDeviceMessage on scope.client for offset and key and delivers its response, or any
 * thrown error as an ApiResponse, to callback.setResponse.
 */
package app.sync2

import app.devicesync.DeviceSyncHandler2
import devicesync2.SyncSettingsStore
import remoteapi.ApiResponse

class SecondaryKeyFetchJob(
    private val callback: SyncSettingsStore,
    private val scope: DeviceSyncHandler2,
    private val offset: Long,
    private val key: String,
) {

    suspend fun run() {
        val result = try {
            scope.client.getFitDeviceMessage(offset, key, null, emptyMap())
        } catch (e: Throwable) {
            callback.setResponse(ApiResponse(e))
            return
        }

        try {
            callback.setResponse(result)
        } catch (e: Throwable) {
            // Runs only when setResponse itself threw, and that error is delivered through it
            // again.
            callback.setResponse(ApiResponse(e))
        }
    }

}
