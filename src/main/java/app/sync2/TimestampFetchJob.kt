/*
 * Requests device messages from scope.client starting at offset and reports the response, or any
 * thrown error wrapped in ApiResponse, to callback.setResponse.
 */
package app.sync2

import app.devicesync.DeviceSyncHandler2
import app.sync.ServerCallResult
import remoteapi.ApiResponse

class TimestampFetchJob(
    private val callback: ServerCallResult,
    private val scope: DeviceSyncHandler2,
    private val offset: Long,
) {

    suspend fun run() {
        val result = try {
            scope.client.getDeviceMessages(offset, null, emptyMap())
        } catch (e: Throwable) {
            callback.setResponse(ApiResponse(e))
            return
        }

        try {
            callback.setResponse(result)
        } catch (e: Throwable) {
            // A failure inside setResponse is reported back through setResponse once more.
            callback.setResponse(ApiResponse(e))
        }
    }

}
