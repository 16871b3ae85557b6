package app.network

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The header pair that the consent client's HeaderInterceptor sends: the app version code as
 * "X-app-ver" and the current language as "X-lang", read on every request.
 */
class ApiKeyHeaderInterceptor(private val appVersion: String) : BaseInterceptor() {
    override fun interceptChain(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-app-ver", appVersion)
                .header("X-lang", Locale.getDefault().language)
                .build()
        )
}
