package app.adhoc

/**
 * How soon an ad hoc transfer is wanted, from a request's latency or its stored name.
 */
enum class LatencyClass {
    IMMEDIATE,
    SOON,
    DURING_ACTIVITY,
    STANDARD,
}
