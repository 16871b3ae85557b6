/*
 * Sets the Cache-Control header on each outgoing OkHttp request by network state: when connected
 * it accepts responses up to a week old, otherwise it allows only cached responses up to a week
 * stale.
 */
package app.image

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor internal constructor(private val context: Context) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With only-if-cached, OkHttp does not use the network; a request with no usable cached
        // copy fails.
        return chain.proceed(
            if (com.bumptech.glide.isNetworkConnected(context)) request.newBuilder()
                .header("Cache-Control", "public, max-age=" + CACHE_LIFETIME_IN_SECONDS)
                .build() else request.newBuilder()
                .header(
                    "Cache-Control",
                    "public, only-if-cached, max-stale=$CACHE_LIFETIME_IN_SECONDS"
                )
                .build()
        )
    }

    companion object {
        /** How long cached images stay usable, in seconds: 7 days. */
        const val CACHE_LIFETIME_IN_SECONDS =
            60 * 60 * 24 * 7
    }
}
