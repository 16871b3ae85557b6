package remoteapi

import kotlin.coroutines.resume
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.gms.tasks.OnFailureListener
import network.toApiResponse

/**
 * Bridges Retrofit call callbacks and task failures into one continuation.
 */
class ResultCallback(
    private val continuation: kotlin.coroutines.Continuation<ApiResponse>
) : Callback<ResponseBody>, OnFailureListener {
    /**
     * Task failures resume with an exception, while call failures are wrapped in an ApiResponse.
     */
    override fun onFailure(exception: Exception) {
        continuation.resumeWith(Result.failure(exception))
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        continuation.resume(ApiResponse(t))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        continuation.resume(response.toApiResponse(null))
    }
}
