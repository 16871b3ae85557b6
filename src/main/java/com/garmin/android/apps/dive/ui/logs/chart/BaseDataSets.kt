/*
 * Bundles the dive chart's line and scatter sets and, once at construction, builds from them the
 * CombinedData the chart draws. The valid lines become its line data and the highlight sets its
 * scatter data.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet

// container class to make passing values around easier
data class BaseDataSets(
    val allLines: List<IDataSet<*>>,
    val primaryLine: LineDataSet,
    val validLines: ArrayList<ILineDataSet>,
    val highlight: ScatterDataSet,
    val overlayHighlight: ScatterDataSet,
    val lastDepthScatterSet: ScatterDataSet?
) {
    /**
     * Built only from validLines and the scatter sets; allLines and primaryLine are not part of
     * it.
     */
    val combinedData = CombinedData().apply {
        setData(LineData(validLines))
        val scatterList = mutableListOf<IScatterDataSet>(
            highlight,
            overlayHighlight
        )
        // The last-depth set goes after both highlight sets, and only when it is present.
        lastDepthScatterSet?.let { scatterList.add(it) }
        setData(ScatterData(scatterList))
    }
}
