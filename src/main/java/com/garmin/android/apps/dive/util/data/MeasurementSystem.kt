package com.garmin.android.apps.dive.util.data

/**
 * apiValue is the wire string, independent of the entry name.
 */
enum class MeasurementSystem(val apiValue: String) {
    Statute("statute_us"),
    Metric("metric"),
    StatuteUK("statute_uk");

    companion object {
        const val userAppPrefMeasurementSystemDidUpdate = "com.garmin.Dive.userAppPrefMeasurementSystemDidUpdate"
    }
}
