package com.garmin.android.apps.dive.ui.logs.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * [LineDataSet] that additionally stores the chart type of its values.
 */
class ChartLineDataSet(
    yVals: List<Entry>,
    val chartType: ChartSeries,
    val valueFormatter: DiveMetric?
) : LineDataSet(yVals, "")
