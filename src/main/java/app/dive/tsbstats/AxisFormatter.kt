/*
 * Labels chart axes with whole numbers for the chart's depth and pressure states. Depth plots
 * below zero, so positive depth ticks and negative pressure ticks print blank.
 */
package app.dive.tsbstats

import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsChart.TSBChartAxisFormatter.State
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import kotlin.math.absoluteValue

class AxisFormatter(
    private val state: State
) : DefaultAxisValueFormatter(0) {

    override fun getFormattedValue(
        value: Float,
        axis: AxisBase
    ): String {
        return if (
            (state == State.Depth && value > 0) ||
            (state == State.Pressure && value < 0)
        ) {
            ""
        } else if (state == State.Depth) {
            // Near-zero values map to 0 instead of -0; others flip sign, so -12.4 prints 12.
            val posValue = if (value.absoluteValue < 0.001f) 0f else -value
            super.getFormattedValue(
                posValue,
                axis,
            )
        } else {
            super.getFormattedValue(
                value,
                axis
            )
        }
    }
}
