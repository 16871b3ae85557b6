package remoteapi

import app.tasks.ApiResponse
import app.tasks.Call2
import app.tasks.Callback2
import com.google.android.gms.tasks.OnFailureListener
import network.toApiResponse

/**
 * Bridges Call2 callbacks and task failures into one continuation.
 */
class ResultCallback(
    private val continuation: app.coroutines.Continuation<Response>
) : Callback2, OnFailureListener {
    /**
     * Task failures resume with an exception, while Call2 failures are wrapped in a Response.
     */
    override fun onFailure(exception: Exception) {
        continuation.resumeWith(Result.failure(exception))
    }

    override fun onFailure(call: Call2, t: Throwable) {
        continuation.resume(Response(t))
    }

    override fun onResponse(call: Call2, response: ApiResponse) {
        continuation.resume(response.toApiResponse(null))
    }
}
