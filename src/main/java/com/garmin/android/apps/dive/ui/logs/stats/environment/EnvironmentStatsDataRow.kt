/*
 * Lists environment statistic rows for surface weather and dive water data; the empty companion
 * object lets extension functions be declared on its Companion.
 */
package com.garmin.android.apps.dive.ui.logs.stats.environment

enum class EnvironmentStatsDataRow {
    // Surface Weather Data
    WeatherType,
    SurfaceTemperature,
    WindDirection,
    WindSpeed,
    WindGust,

    // Dive Water Data
    WaterType,
    Current,
    VisibilityDepth,
    AvgWaterTemp,
    MinWaterTemp,
    MaxWaterTemp,
    SurfaceCondition;

    companion object
}
