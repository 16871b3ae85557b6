/*
 * One legend row: label, line color, an optional color name, and line style.
 */
package com.garmin.android.apps.dive.ui.logs.chart

data class LegendData(
    val string: String,
    val lineColor: Int,
    val lineColorFriendlyName: String?,
    val lineType: LineType
)
