package net.events

/**
 * The kinds of network trace that a client can log: REQUEST and RESPONSE through TimingInterceptor,
 * HTTP_EVENTS (connection, DNS and transfer events) through TimingEventListenerFactory.
 */
enum class TraceEventType {
    REQUEST,
    RESPONSE,
    HTTP_EVENTS
}
