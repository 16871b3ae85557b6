/*
 * Fetches a binary file from scope.client by offset and key, then hands the response, or any
 * thrown error wrapped in ApiResponse, to callback.setResponse.
 */
package app.sync2

import app.devicesync.DeviceSyncHandler2
import devicesync2.SyncSettingsStore
import remoteapi.ApiResponse

class KeyFetchJob(
    private val callback: SyncSettingsStore,
    private val scope: DeviceSyncHandler2,
    private val offset: Long,
    private val key: String,
) {

    suspend fun run() {
        val result = try {
            scope.client.getBinaryFile(offset, key, null, emptyMap())
        } catch (e: Throwable) {
            callback.setResponse(ApiResponse(e))
            return
        }

        try {
            callback.setResponse(result)
        } catch (e: Throwable) {
            callback.setResponse(ApiResponse(e))
        }
    }

}
