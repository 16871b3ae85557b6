/*
 * Analytics event kinds, each carrying the event name string it logs.
 */
package com.garmin.android.gncs.analytics

internal enum class AnalyticEventType(val eventName: String) {
    GNCS_SERVICE_NOT_BINDING("GNCS_SERVICE_NOT_BINDING"),
    NOT_IN_USE("GNCS_MAP_FIELDS_USED")
}
