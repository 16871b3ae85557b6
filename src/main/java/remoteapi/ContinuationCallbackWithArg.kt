/*
 * Resumes a coroutine with an ApiResponse from a Retrofit call. Call failures are wrapped in an
 * ApiResponse rather than thrown, and responses are converted against
 * DeviceSyncClient.ACCEPTED_STATUS_CODES.
 */
package remoteapi

import kotlin.coroutines.resume
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import network.toApiResponse

class ContinuationCallbackWithArg(private val continuation: kotlin.coroutines.Continuation<ApiResponse>) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
        continuation.resume(ApiResponse(e))
    }

    override fun onResponse(call: Call<ResponseBody>, q: Response<ResponseBody>) {
        continuation.resume(q.toApiResponse(DeviceSyncClient.ACCEPTED_STATUS_CODES))
    }
}
