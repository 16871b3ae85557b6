/*
 * An OkHttp interceptor that passes each request through unchanged. After the response arrives, it
 * may start a background refresh of the server status, rate-limited by time and by an in-flight
 * flag.
 */
package app.network

import android.os.SystemClock
import app.connectivity.refreshLoop
import app.monitor.NetworkConnectivityMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class NetworkRefreshInterceptor(
    val networkConnectivityMonitor: NetworkConnectivityMonitor,
) : BaseInterceptor() {

    override fun interceptChain(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val code = response.code
        val fetcher = networkConnectivityMonitor.serverStatusFetcher
        // Locking on the fetcher makes the time check and the flag update one step across
        // concurrent responses.
        synchronized(fetcher) {
            // A refresh is wanted when the last known status is not 1, or when the HTTP code is
            // 104 or 500 to 504.
            val shouldRefresh =
                fetcher.statusFlow.value.serverStatus != 1 ||
                        code == 104 ||
                        code == 500 ||
                        code == 501 ||
                        code == 502 ||
                        code == 503 ||
                        code == 504
            if (shouldRefresh) {
                val lastCheckTime = fetcher.lastCheckedMillis
                val timeSinceLastCheck = SystemClock.elapsedRealtime() - lastCheckTime
                // A negative last-check time counts as never checked. Otherwise at least 10 s must
                // have passed, so a gap of 9,999 ms does nothing.
                if (lastCheckTime < 0 || timeSinceLastCheck >= 10_000) {
                    // getAndSet lets only the first caller launch, and later callers see true
                    // until the flag is cleared.
                    val wasRefreshing = fetcher.inFlight.getAndSet(true)
                    if (!wasRefreshing) {
                        fetcher.scope.launch(Dispatchers.IO) { fetcher.refreshLoop() }
                    }
                }
            }
        }

        // The original response is always returned, whether or not a refresh starts.
        return response
    }
}
