/*
 * Pairs a chart entry with the series and metric it belongs to.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import com.github.mikephil.charting.data.Entry

data class LegacyTooltipEntry(
    val chartType: ChartSeries,
    val dataType: DiveMetric,
    val entry: Entry,
)
