/*
 * Turns one column of an interval grid row into display text. Each IntervalMetric picks one field
 * of IntervalGridData, formats it and wraps the result in a DataItem. A null field falls back to
 * the not-listed abbreviation string.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Context
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.ui.common.compose.components.DataItem
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import app.dive.util3.ValueFormatter
import app.measurement.UnitMeasurement
import java.text.NumberFormat
import kotlin.math.roundToInt

enum class IntervalMetric {
    Discipline, Time, Distance, AvgVelocity, MinHeartRate, AvgHeartRate, MaxHeartRate;

    fun toDataItem(data: IntervalGridData, context: Context): DataItem {
        // The elvis fallback after this when applies to the whole expression, so any metric whose
        // source value is null shows the same not-listed text.
        val text = when (this) {
            Discipline -> data.discipline?.displayString(context)
            // Time formats with the application context from DiveApp, not with the context passed
            // in.
            Time -> data.duration?.toFloat()
                ?.let { ValueFormatter.formatDuration(DiveApp.getAppContext(), it) }
            Distance -> data.distance?.toFloat()
                    ?.let {
                        UnitMeasurement(it, MeasurementSystem.Metric, 2)
                                .toPreferredSystem().formatValue(context)
                    }
            AvgVelocity -> data.avgVelocity?.toFloat()
                    ?.let {
                        UnitMeasurement(it, MeasurementSystem.Metric, 3)
                                .toPreferredSystem().formatValue(context, true)
                    }
            // Heart rates are rounded before locale integer formatting, so 71.5 becomes 72 and
            // 71.4 becomes 71.
            MinHeartRate -> data.minHeartRate
                    ?.roundToInt()
                    ?.let { NumberFormat.getIntegerInstance().format(it) }
            AvgHeartRate -> data.avgHeartRate
                    ?.roundToInt()
                    ?.let { NumberFormat.getIntegerInstance().format(it) }
            MaxHeartRate -> data.maxHeartRate
                    ?.roundToInt()
                    ?.let { NumberFormat.getIntegerInstance().format(it) }
        } ?: context.getString(R.string.not_listed_na_abbr)

        return DataItem(
            text,
            when (this) {
                Discipline -> false
                else -> true
            }
        )
    }
}
