package com.garmin.android.apps.dive.ui.logs.chart

import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Fill formatter of overlay lines: the fill always reaches y = 0, whatever the data set or chart.
 */
class OverlayLineFillFormatter : IFillFormatter {
    override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float = 0f
}
