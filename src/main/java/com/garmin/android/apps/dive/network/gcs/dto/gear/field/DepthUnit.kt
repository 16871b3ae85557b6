/*
 * Defines four depth units as a serializable enum that implements DisplayUnit. Each unit gives a
 * localized name, builds a value label from a number and that name, and reports whether it is
 * metric. Companion helpers choose a default unit from the app-wide depth measurement setting.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.dive.util3.ValueFormatter
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.util.data.Measurements
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DepthUnit : DisplayUnit {
    @SerialName("INCH")
    Inch,

    @SerialName("CM")
    Cm,

    @SerialName("FEET")
    Feet,

    @SerialName("METER")
    Meter;

    override fun getName(context: Context): String = context.getString(
        when (this) {
            Cm -> R.string.total_dive_depth_unit_cm
            Meter -> R.string.total_dive_depth_unit_meter
            Inch -> R.string.total_dive_depth_unit_inch
            Feet -> R.string.total_dive_depth_unit_feet
        }
    )

    /**
     * Joins the formatted number and this unit's localized name with one space between them. For
     * Meter, the result is the formatted number, a space, and then the meter name.
     */
    override fun getValueLabelString(context: Context, number: Number, precision: Int): String {
        return "${ValueFormatter.formatNumber(context, number, precision)} ${getName(context)}"
    }

    /**
     * Cm and Meter are metric, while Inch and Feet fall to the else branch, so any new unit counts
     * as non-metric unless it is added here.
     */
    override fun isMetric(): Boolean {
        return when (this) {
            Cm, Meter -> true
            else -> false
        }
    }

    /**
     * Both helpers read the same depth setting and differ only in scale: Cm or Inch for small
     * lengths, and Meter or Feet for large ones.
     */
    companion object {
        // The default unit for depth is either Cm or Inch
        fun getDefaultUnitInCm(): DepthUnit =
            if (Measurements.Unit.isMetric(Measurements.Unit.Depth)) Cm else Inch

        // The default unit for depth is either Meter or Feet
        fun getDefaultUnitFtM(): DepthUnit =
            if (Measurements.Unit.isMetric(Measurements.Unit.Depth)) Meter else Feet
    }
}
