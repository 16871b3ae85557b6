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

        /** Metric for a metric flag, else Statute (the same mapping as MeasurementSystemResolver.systemFor). */
        fun systemFor(isMetric: Boolean): MeasurementSystem = if (isMetric) Metric else Statute

        /** A null flag falls back straight to Metric (as MeasurementSystemResolver.resolveMetricDefault). */
        fun resolveMetricDefault(isMetric: Boolean?): MeasurementSystem = isMetric?.let { systemFor(it) } ?: Metric

        // The callers name the same two mappings under these names.
        fun forMetric(isMetric: Boolean) = systemFor(isMetric)
        fun forRegion(isMetric: Boolean) = systemFor(isMetric)
        fun fromRegion(isMetric: Boolean) = systemFor(isMetric)
        fun fromLocale(isMetric: Boolean) = systemFor(isMetric)
        fun fromUsesMetric(isMetric: Boolean) = systemFor(isMetric)
        fun defaultFor(isMetric: Boolean) = systemFor(isMetric)
        fun fromMetric(isMetric: Boolean?) = resolveMetricDefault(isMetric)
        fun fromIsMetric(isMetric: Boolean?) = resolveMetricDefault(isMetric)
        fun forMetricUnit(isMetric: Boolean?) = resolveMetricDefault(isMetric)
        fun fromNullableMetric(isMetric: Boolean?) = resolveMetricDefault(isMetric)
    }
}
