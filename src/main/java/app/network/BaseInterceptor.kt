package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** Base of the app's OkHttp interceptors: each request goes to [interceptChain]. */
abstract class BaseInterceptor : Interceptor {
    abstract fun interceptChain(chain: Interceptor.Chain): Response

    override fun intercept(chain: Interceptor.Chain): Response = interceptChain(chain)
}
