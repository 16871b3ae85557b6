/*
 * Fetches a file by offset and key from scope.client and stores the response, or any thrown error
 * as an ApiResponse, in target via setResponse.
 */
package app.sync2

import app.devicesync.DeviceSyncHandler2
import app.upload.UploadResult
import remoteapi.ApiResponse

class StringFetchJob(
    private val target: UploadResult,
    private val scope: DeviceSyncHandler2,
    private val offset: Long,
    private val key: String,
) {

    suspend fun run() {
        val response = try {
            scope.client.fetchFile(offset, key, null)
        } catch (e: Throwable) {
            target.setResponse(ApiResponse(e))
            return
        }

        try {
            target.setResponse(response)
        } catch (e: Throwable) {
            target.setResponse(ApiResponse(e))
        }
    }

}
