package app.network

import app.connectivity.ConnectivityState
import app.connectivity.DisconnectedState
import app.connectivity.UnknownState
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Holds the latest connectivity state that HttpClientFactory copies from the monitor, and fails a
 * request at once with an IOException while that state is Disconnected. Any other state, Unknown
 * included, lets the request through.
 */
class ConnectivityStateInterceptor : BaseInterceptor() {
    @Volatile
    var state: ConnectivityState = UnknownState.UNKNOWN

    override fun interceptChain(chain: Interceptor.Chain): Response {
        if (state is DisconnectedState) {
            throw IOException("No network connection: ${chain.request().url}")
        }
        return chain.proceed(chain.request())
    }
}
