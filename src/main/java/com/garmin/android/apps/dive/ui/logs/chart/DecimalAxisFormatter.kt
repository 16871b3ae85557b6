/*
 * Formats axis values with their sign flipped and tiny values snapped to zero, so stored negative
 * values appear positive.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.DecimalFormat
import kotlin.math.abs

class DecimalAxisFormatter(private val decimalPlaces: Int, private val showNonZero: Boolean) :
    IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axisBase: AxisBase): String {
        // Values within 0.001 of zero become exactly 0, so no "-0" appears.
        val actualValue = if (abs(value) < 1.0e-3f) 0f else -value
        return when {
            // When showNonZero is false, only the zero tick keeps a label.
            !showNonZero && actualValue != 0f -> ""
            // For example, -1.5 with two places uses the pattern "0.##" and gives "1.5".
            decimalPlaces < 1 -> String.format("%.0f", actualValue.toDouble())
            else -> DecimalFormat("0." + "#".repeat(n = decimalPlaces)).format(actualValue)
        }
    }
}
