package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the Content-Type header of every request to [contentType], replacing any earlier value.
 */
class ContentTypeInterceptor(private val contentType: String) : BaseInterceptor() {
    override fun interceptChain(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Content-Type", contentType).build())
}
