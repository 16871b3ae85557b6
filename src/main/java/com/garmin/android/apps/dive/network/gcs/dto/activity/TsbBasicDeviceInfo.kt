/*
 * Holds basic details of one device (product number, software version, serial number, display name
 * and image URL) for JSON serialization and for passing through an Android Parcel. writeToParcel
 * and Creator.createFromParcel must use the same field order. Strings are written as nullable
 * strings. Each nullable number is preceded by an int flag: 0 means null and 1 means a value
 * follows.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Basic device info shown in a TSB.
 *
 * @property productNumber - Device product number
 * @property softwareVersion - Device software version
 * @property serialNumber - Device serial number
 * @property productDisplayName - Human-friendly device name
 * @property imageUrl - URL for a device image
 */
@Serializable
data class TsbBasicDeviceInfo(
    val productNumber: String?,
    val softwareVersion: Float?,
    val serialNumber: Long?,
    val productDisplayName: String?,
    val imageUrl: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productNumber)

        // A primitive Float cannot hold null, so the flag alone marks absence; for example,
        // softwareVersion 3.2 writes 1 followed by 3.2, while null writes only 0.
        if (softwareVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(softwareVersion)
        }

        if (serialNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(serialNumber)
        }

        dest.writeString(productDisplayName)
        dest.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<TsbBasicDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): TsbBasicDeviceInfo =
            with(parcel) {
                // Named arguments are evaluated in source order, which matches the write order; a
                // flag of 0 skips the number read, so the next string is read from the correct
                // position.
                TsbBasicDeviceInfo(
                    productNumber = readString(),
                    softwareVersion = readInt().takeIf { it != 0 }?.let { readFloat() },
                    serialNumber = readInt().takeIf { it != 0 }?.let { readLong() },
                    productDisplayName = readString(),
                    imageUrl = readString()
                )
            }

        override fun newArray(size: Int): Array<TsbBasicDeviceInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TsbBasicDeviceInfo> = Creator()
    }
}
