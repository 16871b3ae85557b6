package events

/** The parameter names of a [MobileAuthEvent]. */
enum class ErrorKey {
    REASON,
    SOURCE
}
