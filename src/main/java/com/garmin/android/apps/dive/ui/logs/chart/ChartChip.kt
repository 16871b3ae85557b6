/*
 * Pairs a chart series with its selected state and optional average.
 */
package com.garmin.android.apps.dive.ui.logs.chart

data class ChartChip(
    val type: ChartSeries,
    val selected: Boolean,
    val average: Float?
)
