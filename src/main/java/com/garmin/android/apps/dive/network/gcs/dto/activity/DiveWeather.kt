/*
 * Holds optional weather readings that kotlinx serialization reads and writes, with custom
 * serializers for the two enum fields, and that Android passes between components as a
 * hand-written Parcelable. The getter methods turn stored metric values into text in the user's
 * preferred unit system, and return the NullText resource when a value is missing. writeToParcel
 * and CREATOR must handle the fields in the same order with the same null flags, or every later
 * field is read wrongly.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import kotlinx.serialization.Serializable
import com.garmin.android.apps.dive.util.data.Measurements
import strings.stringOrDefault

@Serializable
data class DiveWeather(
    @Serializable(with = WeatherDescriptionSerializer::class)
    var desc: WeatherDescription? = null,
    var temperature: Double? = null,
    var rawWindDirection: Int? = null,
    @Serializable(with = CompassDirectionSerializer::class)
    var windDirection: CompassDirection? = null,
    var windSpeed: Double? = null,
    var windGust: Double? = null,
) : Parcelable {

    /**
     * Joins direction and speed with one space, and each part falls back on its own, so a missing
     * speed still leaves the direction text in place.
     */
    fun getWindString(context: Context) = "${getWindDirectionString(context)} ${getWindSpeedString(context)}"

    /**
     * Gives the compass name followed by the raw degrees: a direction with rawWindDirection 270
     * gives the name plus " 270°". Without windDirection, the raw degrees are ignored and NullText
     * is returned.
     */
    fun getDetailedWindDirectionString(context: Context) =
        windDirection?.let { it.getString(context) + " ${rawWindDirection?.let { "$it°" } ?: ""}" }
            ?: context.getString(R.string.NullText)

    fun getWindDirectionString(context: Context) =
        windDirection?.getString(context).stringOrDefault()

    fun getWindSpeedString(context: Context) =
        windSpeed?.let {
            // Speed is stored as metric and converted before formatting. Formatting uses
            // DiveApp.appContext, and the context argument serves only the NullText fallback.
            Measurements.SpeedMeasurement(it, MeasurementSystem.Metric).toPreferredSystem()
                .formatWithRate(DiveApp.appContext)
        } ?: context.getString(R.string.NullText)

    fun getWindGustString(context: Context) =
        windGust?.let {
            // Uses the same conversion and formatting as wind speed.
            Measurements.SpeedMeasurement(it, MeasurementSystem.Metric).toPreferredSystem()
                .formatWithRate(DiveApp.appContext)
        } ?: context.getString(R.string.NullText)

    fun getTemperatureString(context: Context) =
        temperature?.let {
            // Temperature is narrowed to Float for TemperatureMeasurement and formatted with the
            // caller's context.
            Measurements.TemperatureMeasurement(it.toFloat(), MeasurementSystem.Metric).toPreferredSystem()
                .formatWithRate(context)
        } ?: context.getString(R.string.NullText)

    /**
     * True when at least one of the six fields is set, so a raw direction with no compass
     * direction still counts as data.
     */
    fun hasAnyData(): Boolean {
        return desc != null || temperature != null || rawWindDirection != null || windDirection != null ||
            windSpeed != null || windGust != null
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each value is preceded by a flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each var property is copied to a local so that Kotlin can smart-cast it and the null
        // check and the write see the same value.
        val desc = desc
        if (desc == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums are written by name and restored with valueOf. Renaming a constant makes
            // parcels written under the old name fail to read.
            dest.writeString(desc.name)
        }
        val temperature = temperature
        if (temperature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(temperature)
        }
        val rawWindDirection = rawWindDirection
        if (rawWindDirection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rawWindDirection)
        }
        val windDirection = windDirection
        if (windDirection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(windDirection.name)
        }
        val windSpeed = windSpeed
        if (windSpeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(windSpeed)
        }
        val windGust = windGust
        if (windGust == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(windGust)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiveWeather> {
            // Named arguments are evaluated in source order, so this reads flags and values in
            // exactly the order writeToParcel wrote them. A flag of 0 means no value follows.
            override fun createFromParcel(parcel: Parcel) =
                DiveWeather(
                    desc = if (parcel.readInt() == 0) null else WeatherDescription.valueOf(parcel.readString()!!),
                    temperature = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    rawWindDirection = if (parcel.readInt() == 0) null else parcel.readInt(),
                    windDirection = if (parcel.readInt() == 0) null else CompassDirection.valueOf(parcel.readString()!!),
                    windSpeed = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    windGust = if (parcel.readInt() == 0) null else parcel.readDouble(),
                )

            override fun newArray(size: Int): Array<DiveWeather?> {
                return arrayOfNulls(size)
            }
        }
    }
}
