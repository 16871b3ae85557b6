package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import app.measurement.Measurement
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The current status of one diver as the buoy last heard it over sonar, from diver_status_curr.
 * Times are seconds since 1989-12-31 00:00 UTC in the buoy's clock; timestampOffset (buoy minus
 * phone clock, set by the phone) turns them into phone time. lastRefreshTime is the phone time in
 * epoch milliseconds at which freshness is judged. Parceling is written by hand, in constructor
 * order, each value through writeValue.
 */
@Serializable
data class DiverStatus(
    val timestamp: Long,
    @SerialName("dive_start") val diveStartTime: Long? = null,
    @SerialName("ant_id") val antId: Long,
    @SerialName("public_name") val publicName: String? = null,
    @SerialName("model_id") val diverModelId: String? = null,
    @SerialName("sw_ver") val softwareVersion: String? = null,
    // Meters
    val depth: Int = 0,
    // Degrees from the buoy
    @SerialName("heading") val diverHeading: Int? = null,
    // Meters from the buoy
    @SerialName("horizontal_distance") val horizontalDistance: Int? = null,
    // Minutes
    @SerialName("ndl") val noDecoLimit: Int? = null,
    // Bar
    @SerialName("tank_pressure") val tankPressure: Int? = null,
    // Semicircles
    @SerialName("latitude") val distanceLatitude: Double? = null,
    @SerialName("longitude") val distanceLongitude: Double? = null,
    @SerialName("location_accuracy") val locationAccuracy: Int? = null,
    @SerialName("garmin_guid") val garminGuid: Long? = null,
    @SerialName("batt_state") val batteryState: Int? = null,
    @SerialName("max_tank_pressure") val maxTankPressure: Int? = null,
    @SerialName("slot_num") val slotNumber: Long? = null,
    @SerialName("can_send_msg") val canSendMessage: Boolean = false,
    @Transient var timestampOffset: Long? = null,
    @Transient val lastRefreshTime: Long? = null,
) : Parcelable {

    // A zero coordinate means no position is known, as in TsbStatus.
    val latitudeDegrees: Double?
        get() = distanceLatitude?.takeIf { it != 0.0 }?.let { semicircleToDegrees(it) }

    val longitudeDegrees: Double?
        get() = distanceLongitude?.takeIf { it != 0.0 }?.let { semicircleToDegrees(it) }

    val batteryLevel: BatteryLevel?
        get() = BatteryLevel.fromInt(batteryState)

    val correctedTimestamp: Long
        get() = timestamp - (timestampOffset ?: 0L)

    val correctedDiveStart: Long?
        get() = diveStartTime?.let { it - (timestampOffset ?: 0L) }

    /**
     * Age of the status at lastRefreshTime, or now when it was never refreshed.
     */
    val freshness: StatusFreshness
        get() {
            val referenceSeconds = (lastRefreshTime ?: System.currentTimeMillis()) / 1000 - 631_065_600L
            return StatusFreshness.freshness(referenceSeconds - correctedTimestamp, false)
        }

    val convertedPressure: Measurement?
        get() = tankPressure?.let {
            Measurement(it.toDouble(), Measurements.Unit.Pressure, MeasurementSystem.Metric).toPreferredSystem()
        }

    val convertedMaxPressure: Measurement?
        get() = maxTankPressure?.let {
            Measurement(it.toDouble(), Measurements.Unit.Pressure, MeasurementSystem.Metric).toPreferredSystem()
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeValue(diveStartTime)
        dest.writeLong(antId)
        dest.writeValue(publicName)
        dest.writeValue(diverModelId)
        dest.writeValue(softwareVersion)
        dest.writeInt(depth)
        dest.writeValue(diverHeading)
        dest.writeValue(horizontalDistance)
        dest.writeValue(noDecoLimit)
        dest.writeValue(tankPressure)
        dest.writeValue(distanceLatitude)
        dest.writeValue(distanceLongitude)
        dest.writeValue(locationAccuracy)
        dest.writeValue(garminGuid)
        dest.writeValue(batteryState)
        dest.writeValue(maxTankPressure)
        dest.writeValue(slotNumber)
        dest.writeInt(if (canSendMessage) 1 else 0)
        dest.writeValue(timestampOffset)
        dest.writeValue(lastRefreshTime)
    }

    companion object {
        /**
         * The radar's own entries, which are no divers: the buoy (-1) and the phone (-2).
         */
        val nonDiverAntIds: Set<Long> = setOf(-1L, -2L)

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiverStatus> {
            // Reads in writeToParcel's order; Kotlin evaluates the arguments left to right.
            override fun createFromParcel(parcel: Parcel): DiverStatus {
                val loader = DiverStatus::class.java.classLoader
                return DiverStatus(
                    parcel.readLong(),
                    parcel.readValue(loader) as Long?,
                    parcel.readLong(),
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readInt(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Double?,
                    parcel.readValue(loader) as Double?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Long?,
                    parcel.readInt() != 0,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Long?,
                )
            }

            override fun newArray(size: Int): Array<DiverStatus?> = arrayOfNulls(size)
        }
    }
}
