package app.consent.network

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp interceptor that adds the app version and language headers to every request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        
        // header() replaces any earlier value. The language is read on every request, so a locale
        // change applies from the next call.
        request.header("X-app-ver", "736")
        request.header("X-lang", Locale.getDefault().language)
        
        return chain.proceed(request.build())
    }
}
