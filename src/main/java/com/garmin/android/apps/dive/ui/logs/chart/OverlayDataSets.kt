package com.garmin.android.apps.dive.ui.logs.chart

import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

// Holder for the line data sets of an overlay series
data class OverlayDataSets(
    val type: ChartSeries,
    val primaryLine: LineDataSet,
    val populatedLines: ArrayList<ILineDataSet>
)
