/*
 * Acts as a start and end callback that prints both times as short times in the given zone into
 * the chart's two labels. When it is built disabled, it does nothing.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.widget.TextView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class TimeRangeLabelUpdater internal constructor(
    private val enabled: Boolean,
    private val chartView: DiveChartView,
    private val zone: DateTimeZone,
) : (DateTime, DateTime) -> Unit {
    override fun invoke(start: DateTime, end: DateTime) {
        if (enabled) {
            // The formatter takes the given zone, so the labels show the times in that zone rather
            // than the device default.
            val timeFormatter = DateTimeFormat.shortTime().withZone(zone)
            with(chartView.binding) {
                (startTime as TextView).text = timeFormatter.print(start)
                endTime.text = timeFormatter.print(end)
            }
        }
    }
}
