/*
 * Turns one field of an ApneaSplitsGridData into a display cell, with one enum constant per
 * column. Durations become formatted time, depth, velocity and temperature are read as metric
 * values and converted to the user's preferred system, and heart rates become rounded integers.
 * Any null field yields the not-applicable string, so each constant always produces a cell.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.DataItem
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import app.dive.util3.DiveUtil
import app.measurement.Measurement
import java.text.NumberFormat
import kotlin.math.roundToInt

internal enum class SplitMetric {
    Time,
    DepthChange,
    AvgVelocity,
    MinHeartRate,
    AvgHeartRate,
    MaxHeartRate,
    StartDepth,
    EndDepth,
    AvgTemperature
    ;

    /**
     * Every branch returns null when its field is null, and the elvis after the when turns that
     * null into the not-applicable text, so no cell is left empty.
     */
    fun toDataItem(splits: ApneaSplitsGridData, context: Context): DataItem {
        return DataItem(
            when (this@SplitMetric) {
                // Seconds are truncated and scaled to milliseconds: 65.8 becomes 65, then 65000,
                // before formatting.
                Time -> splits.duration?.let { duration ->
                    DiveUtil.formatDuration(duration.toLong() * 1000, true, false)
                }
                DepthChange -> {
                    // Stored values are treated as metric and converted to the user's preferred
                    // system before formatting.
                    splits.depthChange?.let { depth ->
                        Measurement(depth, Measurements.Unit.Depth, MeasurementSystem.Metric)
                            .toPreferredSystem()
                            .formatValue(context)
                    }
                }
                AvgVelocity -> {
                    // The column header carries the per-second unit, so the cell shows the number.
                    splits.avgVelocity?.let { velocity ->
                        Measurement(velocity, Measurements.Unit.Depth, MeasurementSystem.Metric)
                            .toPreferredSystem()
                            .formatValue(context)
                    }
                }
                // Heart rates round to the nearest integer with halves going up, so 71.5 becomes
                // 72, then use the default locale's integer format.
                MinHeartRate -> {
                    splits.minHeartRate?.let { minHeartRate ->
                        NumberFormat.getIntegerInstance().format(minHeartRate.roundToInt())
                    }
                }
                AvgHeartRate -> {
                    splits.avgHeartRate?.let { avgHeartRate ->
                        NumberFormat.getIntegerInstance().format(avgHeartRate.roundToInt())
                    }
                }
                MaxHeartRate -> {
                    splits.maxHeartRate?.let { maxHeartRate ->
                        NumberFormat.getIntegerInstance().format(maxHeartRate.roundToInt())
                    }
                }
                StartDepth -> {
                    splits.startDepth?.let { startDepth ->
                        Measurement(startDepth, Measurements.Unit.Depth, MeasurementSystem.Metric)
                            .toPreferredSystem()
                            .formatValue(context)
                    }
                }
                EndDepth -> {
                    splits.endDepth?.let { endDepth ->
                        Measurement(endDepth, Measurements.Unit.Depth, MeasurementSystem.Metric)
                            .toPreferredSystem()
                            .formatValue(context)
                    }
                }
                // Temperature follows the same metric-to-preferred conversion, using the
                // temperature unit instead of depth.
                AvgTemperature -> {
                    splits.avgTemperature?.let { temperature ->
                        Measurement(temperature, Measurements.Unit.Temperature, MeasurementSystem.Metric)
                            .toPreferredSystem()
                            .formatValue(context)
                    }
                }
            } ?: context.getString(R.string.metric_not_applicable),
            true
        )
    }
}
