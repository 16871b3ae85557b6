/*
 * Names the rows a gas statistics view can show, in a fixed order that callers copy and then
 * filter.
 */
package com.garmin.android.apps.dive.ui.logs.stats.gas

enum class GasStatsDataRow {
    GasMode,
    GasType,
    GasMixture,
    TankType,
    TankSize,
    StartingPressure,
    EndingPressure,
    PressureUsed,
    PressureRate;

    companion object {
        /** Every row, in declaration order. */
        fun allRows(): List<GasStatsDataRow> = entries
    }
}
