package app.network

import net.events.TraceEventType
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports each request and its response to [logger], for the types in [eventTypes]: REQUEST logs
 * the method and URL before the call, RESPONSE the code, URL and elapsed milliseconds after it.
 * HTTP_EVENTS is reported by TimingEventListenerFactory, not here.
 */
class TimingInterceptor(
    private val eventTypes: Set<TraceEventType>,
    private val logger: (String) -> Unit
) : BaseInterceptor() {

    override fun interceptChain(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (TraceEventType.REQUEST in eventTypes) {
            logger("--> ${request.method} ${request.url}")
        }
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        if (TraceEventType.RESPONSE in eventTypes) {
            logger("<-- ${response.code} ${request.url} (${System.currentTimeMillis() - start} ms)")
        }
        return response
    }

    companion object {
        /** Logged when the factory is given no event types. */
        val DEFAULT_EVENT_TYPES: Set<TraceEventType> = setOf(TraceEventType.REQUEST, TraceEventType.RESPONSE)
    }
}
