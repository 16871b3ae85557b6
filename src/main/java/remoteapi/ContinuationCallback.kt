package remoteapi

import kotlin.coroutines.resume
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import network.toApiResponse

/**
 * Call failures resume normally with an error ApiResponse instead of an exception.
 */
class ContinuationCallback(private val continuation: kotlin.coroutines.Continuation<ApiResponse>) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
        continuation.resume(ApiResponse(e))
    }

    override fun onResponse(call: Call<ResponseBody>, q: Response<ResponseBody>) {
        // No accepted-status list is passed here.
        continuation.resume(q.toApiResponse(null))
    }
}
