package com.garmin.android.apps.dive.ui.logs.chart

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert

// Shifts an alert's timestamp back by the chart's time offset.
class AlertTimeShiftFunction(
    val chart: DiveChartView,
    val timeOffset: Double
) : (DiveAlert) -> DiveAlert {
    override fun invoke(alert: DiveAlert): DiveAlert {
        // timeOffset is truncated toward zero before subtracting, so an offset of 1.9 shifts the
        // timestamp by 1, not 2.
        return alert.copy(timestamp = alert.timestamp - timeOffset.toLong())
    }
}
