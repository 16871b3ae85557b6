package remoteapi

import app.tasks.ApiResponse
import app.tasks.Call2
import app.tasks.Callback2
import network.toApiResponse

/**
 * Call2 failures resume normally with an error Response instead of an exception.
 */
class ContinuationCallback(private val continuation: app.coroutines.Continuation<Response>) : Callback2 {
    override fun onFailure(call: Call2, e: Throwable) {
        continuation.resume(Response(e))
    }

    override fun onResponse(call: Call2, q: ApiResponse) {
        // No accepted-status list is passed here.
        continuation.resume(q.toApiResponse(null))
    }
}
