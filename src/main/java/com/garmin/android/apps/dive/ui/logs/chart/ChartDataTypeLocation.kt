package com.garmin.android.apps.dive.ui.logs.chart

/**
 * Location of a chart data type: before, during or after.
 */
enum class ChartDataTypeLocation {
    /**
     * Declaration order fixes ordinal and compareTo: Before, then During, then After.
     */
    Before, During, After
}
