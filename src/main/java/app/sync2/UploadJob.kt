/*
 * Uploads payload to scope.client under offset and key with mimeType, optional parts and the
 * overwrite flag, then passes the response, or any thrown error as an ApiResponse, to
 * target.setResponse.
 */
package app.sync2

import app.devicesync.DeviceSyncHandler2
import app.io.ByteArraySource
import app.upload.UploadResult
import remoteapi.ApiResponse

class UploadJob(
    private val payload: ByteArray,
    private val target: UploadResult,
    private val scope: DeviceSyncHandler2,
    private val offset: Long,
    private val key: String,
    private val mimeType: String,
    private val parts: ArrayList<Pair<String, String>>?,
    private val overwrite: Boolean,
) {

    suspend fun run() {
        val response = try {
            // The source is built inside the try, so a failing ByteArraySource is reported to
            // target too.
            val source = ByteArraySource(payload)
            scope.client.uploadFile(offset, key, source, mimeType, parts, overwrite, null)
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
