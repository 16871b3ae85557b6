package events

/** The events that the sign-in screens and helpers report to analytics. */
enum class MobileAuthEvent {
    CERT_EXCEPTION,
    NULL_OR_EMPTY_GUID,
    SHARE_LOGS
}
