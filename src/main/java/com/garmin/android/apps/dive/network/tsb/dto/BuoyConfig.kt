/*
 * Holds a buoy's configuration as decoded from JSON and lets it travel between Android components
 * as a Parcel. Every field but timestamp is nullable, and the JSON keys map onto fields through
 * SerialName. writeToParcel writes the timestamp as a long, then each nullable field as a presence
 * int (0 absent, 1 present) followed by its value when present; CREATOR reads them back in exactly
 * that order, so both sides must change together. The getters derive display values from the raw
 * fields, and drainBattery returns an altered copy.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import app.dive.util3.AppLogger
import app.tsb.TsbRepository
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuoyConfig(
    val timestamp: Long,
    @SerialName("slot_num") val slotNumber: Int? = null,
    @SerialName("batt_state") private val batteryState: Int? = null,
    @SerialName("is_charging") val isCharging: Boolean? = null,
    @SerialName("sw_ver") val softwareVersion: Int? = null,
    @SerialName("renrilio_modem_ver") override val renriLioModemVersion: Int? = null,
    @SerialName("renrilio_protocol_ver") override val renriLioProtocolVersion: Int? = null,
    @SerialName("renrilio_messaging_ver") override val renriLioMessagingVersion: Int? = null,
    @SerialName("ant_id") val antId: Int? = null
) : Parcelable, RenriLioVersionable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuoyConfig> {
            // Kotlin evaluates arguments left to right, so each flag read comes before its value
            // read and the field order matches writeToParcel; a present isCharging is true for any
            // nonzero int.
            override fun createFromParcel(parcel: Parcel) = BuoyConfig(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            // Required by Parcelable.Creator; the slots start null.
            override fun newArray(size: Int): Array<BuoyConfig?> = arrayOfNulls(size)
        }
    }

    // Shifts seconds counted from 1989-12-31 00:00 UTC to Unix epoch milliseconds
    val convertedTimestamp: Long
        get() = (timestamp + 631_065_600L) * 1_000L

    /**
     * Reads the raw int as hundredths, e.g. 250 becomes 2.5; null stays null.
     */
    val softwareVersionFormatted: Float?
        get() = softwareVersion?.let { ver -> ver.toFloat() / 100 }

    /**
     * batteryState is private, so callers see it only through this conversion.
     */
    val userVisibleBatteryState: Int?
        get() = TsbRepository.toBatteryPercent(batteryState)

    fun drainBattery(amount: Int): BuoyConfig {
        // A null batteryState becomes 0 rather than staying null; 80 minus 15 gives 65.
        val newLevel = (this.batteryState?.minus(amount)) ?: 0
        AppLogger.debug2("BuoyConfig", "New fake battery percent: $newLevel")
        // copy leaves this instance unchanged and carries every other field over.
        return this.copy(batteryState = newLevel)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Order and flag layout here must mirror createFromParcel field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        if (slotNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(slotNumber)
        }
        if (batteryState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(batteryState)
        }
        if (isCharging == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is sent as an int, so a present isCharging uses two ints: flag, then 1
            // or 0.
            dest.writeInt(if (isCharging) 1 else 0)
        }
        if (softwareVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(softwareVersion)
        }
        if (renriLioModemVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(renriLioModemVersion)
        }
        if (renriLioProtocolVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(renriLioProtocolVersion)
        }
        if (renriLioMessagingVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(renriLioMessagingVersion)
        }
        if (antId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(antId)
        }
    }
}
