/*
 * Turns the Retrofit callback of a firmware update check into a QueueStatus result for a coroutine
 * continuation. Transport failures and non-successful HTTP codes resume with a
 * CheckDeviceFirmwareUpdateException. A successful reply is read as a JSON object whose two queue
 * flags fill the QueueStatus. timeoutMs is passed through unchanged, and the raw body is kept as
 * the message.
 */
package remoteapi

import app.analytics.QueueStatus
import kotlin.coroutines.resume
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.garmin.sync.gc.server.CheckDeviceFirmwareUpdateException
import org.json.JSONObject

class FirmwareUpdateCheckCallback(private val config: DeviceSyncClient, val timeoutMs: Long, private val continuation: kotlin.coroutines.Continuation<QueueStatus>, ) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A transport failure has no HTTP code, so the status code is null.
        continuation.resumeWith(Result.failure(CheckDeviceFirmwareUpdateException(t, null)))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val rawResponse = response.raw()
        // OkHttp counts only codes 200 to 299 as successful. Any other code, such as 404, fails
        // with that code attached and skips reading the body.
        if (!rawResponse.isSuccessful) {
            continuation.resumeWith(
                Result.failure(
                    CheckDeviceFirmwareUpdateException(
                        cause = Exception("Invalid HTTP response"),
                        statusCode = rawResponse.code
                    )
                )
            )
            return;
        }
        try {
            val jsonString = response.body()?.string()
            // A missing or empty body is not an error. It yields a status with both flags false
            // and that null or empty body as the message.
            val firmwareQueueStatus: QueueStatus =  if (jsonString.isNullOrEmpty()) {
                 QueueStatus(
                    timeoutMs = timeoutMs,
                    messageExistInQueue = false,
                    messageAddedInQueue = false,
                    message = jsonString
                )
            } else {
                val json = JSONObject(jsonString)
                // optBoolean falls back to false when a key is absent or cannot be read as a
                // boolean, so a body of {} gives two false flags.
                val messageExistInQueue = json.optBoolean("messageExistInQueue", false)
                val messageAddedInQueue = json.optBoolean("messageAddedInQueue", false)

                config.logger.debug("messageExistInQueue[$messageExistInQueue], messageAddedInQueue[$messageAddedInQueue]")

                QueueStatus(
                    timeoutMs = timeoutMs,
                    messageExistInQueue = messageExistInQueue,
                    messageAddedInQueue = messageAddedInQueue,
                    message = jsonString
                )
            }
            continuation.resume(firmwareQueueStatus)
        } catch (e: Throwable) {
            continuation.resumeWith(
                Result.failure(
                    CheckDeviceFirmwareUpdateException(e, statusCode = rawResponse.code)
                )
            )
        }
    }
}
