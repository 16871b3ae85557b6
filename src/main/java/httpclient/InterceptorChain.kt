package httpclient

import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("InterceptorChain")

/**
 * Logs the client's application interceptors in the order they run, so that a failed interceptor
 * check after this call can be traced.
 */
suspend fun runInterceptorChain(client: OkHttpClient) {
    for (interceptor in client.interceptors) {
        logger.debug("interceptor: ${interceptor.javaClass.name}")
    }
}
