package com.garmin.android.apps.dive.ui.common.formatter

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.network.gcs.dto.activity.getChartValue
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Labels the y axis of a pool apnea chart with the interval type plotted at each value.
 */
class PoolApneaAxisFormatter(private val context: Context) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axisBase: AxisBase): String {
        // The value must equal a chart value exactly, and the first match wins. An unmatched
        // value gives an empty label.
        val type = listOf(PoolApneaIntervalType.DYN, PoolApneaIntervalType.STA, PoolApneaIntervalType.REST)
            .firstOrNull { getChartValue(it)?.toFloat() == value }
        return type?.displayString(context) ?: ""
    }
}
