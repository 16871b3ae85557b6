package com.garmin.android.apps.dive.ui.logs.chart

// Chart type shown as the base of the chart, with its optional average value.
data class BaseChart(
    val type: ChartSeries,
    val average: Float?
)
