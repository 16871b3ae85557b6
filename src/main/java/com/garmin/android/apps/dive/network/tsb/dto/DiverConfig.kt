package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import app.measurement.Measurement
import com.garmin.android.apps.dive.ui.tsb.PreDiveCheckState
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

/**
 * The buoy's configuration of one transmitter (one diver's tank), as sent in diver_cfg. Raw device
 * values (battery bars, transmit power, last update source) stay private; callers see the mapped
 * enums. Parceling is written by hand, in constructor order, each value through writeValue.
 */
@Serializable
data class DiverConfig(
    @SerialName("garmin_guid") val garminGuid: Long? = null,
    @SerialName("ant_id") override val antId: Long,
    @SerialName("public_name") override val publicName: String? = null,
    @SerialName("profile_id") val profileId: Int? = null,
    @SerialName("messaging_enabled") val messagingEnabled: Boolean? = null,
    @SerialName("location_enabled") val locationEnabled: Boolean? = null,
    @SerialName("last_update_source") private val lastUpdateSourceValue: Int? = null,
    // Seconds since 1989-12-31 00:00 UTC
    @SerialName("last_update_time") val lastUpdateTime: Long? = null,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("model_id") val diverModelId: String? = null,
    @SerialName("sw_ver") val softwareVersion: String? = null,
    @SerialName("signal_quality") val signalQuality: Int? = null,
    @SerialName("tx_power") private val transmitPowerValue: Int? = null,
    // Bar
    @SerialName("tank_pressure") val tankPressure: Int? = null,
    @SerialName("batt_state") private val batteryVoltageBars: Int? = null,
    @SerialName("id_state") val idState: Int? = null,
    @SerialName("max_tank_pressure") val maxTankPressure: Int? = null,
    @SerialName("renrilio_modem_ver") override val renriLioModemVersion: Int? = null,
    @SerialName("renrilio_protocol_ver") override val renriLioProtocolVersion: Int? = null,
    @SerialName("renrilio_messaging_ver") override val renriLioMessagingVersion: Int? = null,
    @SerialName("owner_renrilio_modem_ver") val ownerRenriLioModemVersion: Int? = null,
    @SerialName("owner_renrilio_protocol_ver") val ownerRenriLioProtocolVersion: Int? = null,
    @SerialName("owner_renrilio_messaging_ver") val ownerRenriLioMessagingVersion: Int? = null,
    // The dive computer the transmitter is paired with
    @SerialName("owner_ant_id") val transmitterOwnerAntId: Long? = null,
    // Seconds since 1989-12-31 00:00 UTC
    @SerialName("last_sonar_decode_time") val lastSonarDecodeTime: Long? = null,
    // Set to ask the buoy to forget this transmitter
    @SerialName("needs_deletion") val needsDeletion: Boolean? = null,
) : Parcelable, DiverIdentifiable, RenriLioVersionable, RecyclerModel {

    val lastUpdateSource: LastUpdateSource?
        get() = LastUpdateSource.fromInt(lastUpdateSourceValue)

    val batteryState: BatteryLevel?
        get() = BatteryLevel.fromInt(batteryVoltageBars)

    val transmitPower: TransmitPower?
        get() = transmitPowerValue?.let { TransmitPower.entries.getOrNull(it) }

    /**
     * The version is stored in hundredths, so "217" becomes 2.17.
     */
    val softwareVersionFormatted: Float?
        get() = softwareVersion?.toIntOrNull()?.let { it.toFloat() / 100 }

    /**
     * Null until the buoy reports a last update time.
     */
    val freshness: StatusFreshness?
        get() = lastUpdateTime?.let {
            StatusFreshness.freshness(DateTime.now().millis / 1000 - 631_065_600L - it, false)
        }

    val convertedPressure: Measurement?
        get() = tankPressure?.let {
            Measurement(it.toDouble(), Measurements.Unit.Pressure, MeasurementSystem.Metric).toPreferredSystem()
        }

    val convertedMaxPressure: Measurement?
        get() = maxTankPressure?.let {
            Measurement(it.toDouble(), Measurements.Unit.Pressure, MeasurementSystem.Metric).toPreferredSystem()
        }

    val ownerRenriLioVersionFormatted: String?
        get() = formatRenriLioVersion(ownerRenriLioModemVersion, ownerRenriLioProtocolVersion, ownerRenriLioMessagingVersion)

    val ownerRenriLioVersionNoMessagingFormatted: String?
        get() = formatRenriLioVersion(ownerRenriLioModemVersion, ownerRenriLioProtocolVersion, 0)

    /**
     * Null when the buoy or the transmitter has no messaging protocol (missing or 0). Otherwise
     * NotPaired without a paired computer, PermissionOff when messaging is not enabled, else Good.
     */
    fun getMessagingState(buoyConfig: BuoyConfig?): PreDiveCheckState? {
        if ((buoyConfig?.renriLioMessagingVersion ?: 0) == 0 || (renriLioMessagingVersion ?: 0) == 0) {
            return null
        }
        return when {
            transmitterOwnerAntId == null -> PreDiveCheckState.NotPaired
            messagingEnabled != true -> PreDiveCheckState.PermissionOff
            else -> PreDiveCheckState.Good
        }
    }

    /**
     * NotPaired without a paired computer; an unknown location setting counts as off.
     */
    fun getLocationPermissionState(): PreDiveCheckState = when {
        transmitterOwnerAntId == null -> PreDiveCheckState.NotPaired
        locationEnabled != true -> PreDiveCheckState.PermissionOff
        else -> PreDiveCheckState.Good
    }

    override fun isTheSameAs(other: RecyclerModel): Boolean = other is DiverConfig && other.antId == antId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(garminGuid)
        dest.writeLong(antId)
        dest.writeValue(publicName)
        dest.writeValue(profileId)
        dest.writeValue(messagingEnabled)
        dest.writeValue(locationEnabled)
        dest.writeValue(lastUpdateSourceValue)
        dest.writeValue(lastUpdateTime)
        dest.writeValue(deviceName)
        dest.writeValue(diverModelId)
        dest.writeValue(softwareVersion)
        dest.writeValue(signalQuality)
        dest.writeValue(transmitPowerValue)
        dest.writeValue(tankPressure)
        dest.writeValue(batteryVoltageBars)
        dest.writeValue(idState)
        dest.writeValue(maxTankPressure)
        dest.writeValue(renriLioModemVersion)
        dest.writeValue(renriLioProtocolVersion)
        dest.writeValue(renriLioMessagingVersion)
        dest.writeValue(ownerRenriLioModemVersion)
        dest.writeValue(ownerRenriLioProtocolVersion)
        dest.writeValue(ownerRenriLioMessagingVersion)
        dest.writeValue(transmitterOwnerAntId)
        dest.writeValue(lastSonarDecodeTime)
        dest.writeValue(needsDeletion)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiverConfig> {
            // Reads in writeToParcel's order; Kotlin evaluates the arguments left to right.
            override fun createFromParcel(parcel: Parcel): DiverConfig {
                val loader = DiverConfig::class.java.classLoader
                return DiverConfig(
                    parcel.readValue(loader) as Long?,
                    parcel.readLong(),
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Boolean?,
                )
            }

            override fun newArray(size: Int): Array<DiverConfig?> = arrayOfNulls(size)
        }
    }
}
