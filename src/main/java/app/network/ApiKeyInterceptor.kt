package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app version code that HttpClientFactory computes for its key (the configured code, or
 * the installed package's) as the "X-app-ver" header, the header under which the consent client
 * sends the same code.
 */
class ApiKeyInterceptor(private val appVersion: String) : BaseInterceptor() {
    override fun interceptChain(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-app-ver", appVersion).build())
}
