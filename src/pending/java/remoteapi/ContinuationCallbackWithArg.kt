package remoteapi

import app.tasks.ApiResponse
import app.tasks.Call2
import app.tasks.Callback2
import network.toApiResponse

class ContinuationCallbackWithArg(private val continuation: app.coroutines.Continuation<Response>) : Callback2 {
    override fun onFailure(call: Call2, e: Throwable) {
        continuation.resume(Response(e))
    }

    override fun onResponse(call: Call2, q: ApiResponse) {
        // Conversion gets DeviceSyncClient.ACCEPTED_STATUS_CODES, the only difference from
        // ContinuationCallback.
        continuation.resume(q.toApiResponse(DeviceSyncClient.ACCEPTED_STATUS_CODES))
    }
}
