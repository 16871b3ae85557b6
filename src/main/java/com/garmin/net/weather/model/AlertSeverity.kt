package com.garmin.net.weather.model

/** The severity representation of the alert. */
enum class AlertSeverity {
    /**Unknown severity.*/
    UNKNOWN,

    /**
     * These constants carry no value, so their ordinals follow declaration order, and reordering
     * them changes those ordinals.
     */
    WARNING,

    WATCH,

    ADVISORY,

    STATEMENT
}
