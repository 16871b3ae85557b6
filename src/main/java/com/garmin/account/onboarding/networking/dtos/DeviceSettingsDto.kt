/*
 * Holds a device's do-not-disturb settings for serialization and for passing in a Parcel.
 * writeToParcel fixes the Parcel layout and CREATOR reads it back field for field in the same
 * order, so the two must change together.
 */
package com.garmin.account.onboarding.networking.dtos

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * When not given, supported is derived from enabled: null gives false, while false or true gives
 * true.
 */
@Serializable
data class DeviceSettingsDto(
    val deviceId: Long?,
    val doNotDisturbEnabled: Boolean?,
    val doNotDisturbSupported: Boolean = doNotDisturbEnabled != null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
        if (deviceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(deviceId)
        }
        if (doNotDisturbEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (doNotDisturbEnabled) 1 else 0)
        }
        // Supported is written as its own value, so a constructor value that differs from the
        // derived default survives the round trip.
        dest.writeInt(if (doNotDisturbSupported) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSettingsDto> =
            object : Parcelable.Creator<DeviceSettingsDto> {
                // Each presence flag is read before the value it guards; any other order than
                // writeToParcel's shifts every later field.
                override fun createFromParcel(parcel: Parcel): DeviceSettingsDto = parcel.run {
                    DeviceSettingsDto(
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readInt() != 0,
                        readInt() != 0
                    )
                }
                override fun newArray(size: Int): Array<DeviceSettingsDto?> = arrayOfNulls(size)
            }
    }
}
