package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import org.slf4j.LoggerFactory

/**
 * Logs each request's method and URL and the response code, for the client that is built without
 * the body-logging interceptor. The request and response pass through unchanged.
 */
class ClientInterceptor : Interceptor {
    private val logger = LoggerFactory.getLogger("ClientInterceptor")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.debug("--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        logger.debug("<-- ${response.code} ${request.url}")
        return response
    }
}
