/*
 * Adapts an OkHttp client to the NetworkClient interface. The request is converted and enqueued
 * asynchronously through the Firebase Performance wrapper, and the coroutine suspends until the
 * callback resumes it with a Response. The converted response is then passed to the handler.
 */
package network

import app.callback.ResumeCallback
import app.dive.util2.NetworkClient
import app.dive.util2.NetworkRequest
import app.dive.util2.NetworkResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Response

@JvmInline
value class CallFactoryNetworkClient(val callFactory: OkHttpClient) : NetworkClient {
    override suspend fun <T> execute(request: NetworkRequest, handler: suspend (NetworkResponse) -> T): T {
        val call =
            callFactory.newCall(request = request.toOkHttpRequest())

        return suspendCancellableCoroutine<Response> { requestConductor ->
            val callback =
                ResumeCallback(
                    call,
                    requestConductor,
                    1,
                )
            FirebasePerfOkHttpClient.enqueue(call, callback)
            // The same callback object is also registered as the cancellation handler.
            requestConductor.invokeOnCancellation(callback)
        }.use { response -> handler(response.toNetworkResponse()) }
    }
}
