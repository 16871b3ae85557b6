/*
 * Lists the four speed units a scooter record can store, together with the wire names used when
 * serializing. Each unit turns a speed into text followed by its localized label. The default unit
 * follows the app's metric setting for speed.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.util.data.Measurements
import app.dive.util3.ValueFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScooterSpeedUnit : DisplayUnit {
    @SerialName("KM_PER_H")
    KmPerH,

    @SerialName("METER_PER_S")
    MeterPerS,

    @SerialName("MILES_PER_H")
    MilesPerH,

    @SerialName("FEET_PER_S")
    FeetPerS;

    companion object {
        val defaultUnit: ScooterSpeedUnit
            get() {
                // Metric users get km/h and everyone else gets mph, so meters or feet per second
                // are never picked by default.
                return if (Measurements.Unit.isMetric(Measurements.Unit.Speed)) KmPerH else MilesPerH
            }
    }

    /**
     * A null speed yields null; otherwise the number is formatted to the given precision, then a
     * space and the unit label are appended.
     */
    fun formatSpeed(context: Context, speed: Float?, precision: Int) = speed?.let {
        "${ValueFormatter.formatNumber(context, speed, precision)} ${getName(context)}"
    }

    override fun getName(context: Context): String {
        return when (this) {
            KmPerH -> context.getString(R.string.unit_speed_kmh)
            MeterPerS -> context.getString(R.string.unit_speed_mps)
            MilesPerH -> context.getString(R.string.unit_speed_mph)
            FeetPerS -> context.getString(R.string.unit_speed_fps)
        }
    }

    override fun isMetric() = this == KmPerH || this == MeterPerS
    /**
     * The number is never null, so formatSpeed returns text here and the empty string only
     * satisfies its nullable type.
     */
    override fun getValueLabelString(context: Context, number: Number, precision: Int) = formatSpeed(context, number.toFloat(), precision) ?: ""

}
