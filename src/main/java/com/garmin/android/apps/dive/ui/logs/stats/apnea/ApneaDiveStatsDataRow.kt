/*
 * Lists the apnea dive statistic rows as enum constants, grouped by comments into dive, vertical
 * velocity, heart rate, logbook and horizontal velocity sections; ordinal and values() follow
 * declaration order.
 */
package com.garmin.android.apps.dive.ui.logs.stats.apnea

enum class ApneaDiveStatsDataRow {
    BottomTime,
    SurfaceInterval,
    HangTime,
    MaxDepth,

    // Vertical Velocity
    DescentTime,
    AvgDescentRate,
    MaxDescentRate,
    AscentTime,
    AvgAscentRate,
    MaxAscentRate,

    // Heartrate
    MinHeartRate,
    AvgHeartRate,
    MaxHeartRate,

    // Logbook
    EntryPoint,
    ExitPoint,
    Time,

    // Horizontal Velocity
    HorizDistance,
    AvgHorizVelocity,
}
