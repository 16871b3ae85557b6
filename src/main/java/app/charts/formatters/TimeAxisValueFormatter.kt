/*
 * Labels chart axis values as durations by truncating the float to a Long and passing it to
 * DiveUtil.formatDuration with fixed flags.
 */
package app.charts.formatters

import app.dive.util3.DiveUtil
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

class TimeAxisValueFormatter : IndexAxisValueFormatter() {

    override fun getFormattedValue(value: Float, axisBase: AxisBase): String {
        return DiveUtil.formatDuration(value.toLong(),true, false)
    }
}
