/*
 * Carries one scanned device's product details, identifiers and connection flags, both as a
 * PairableDevice and as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order and encodings: the strings in declaration order, the booleans as 1 or 0 ints, the id as a
 * long, then the raw display name and the wellness flag. StepCreator's fallback branch reads this
 * same layout, so any change here must be mirrored there.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Parcel
import android.os.Parcelable
import devices.PairableDevice

data class ScannedDeviceDto(
    override val applicationKey: String?,
    override val partNumber: String?,
    override val partNumberPartial: String?,
    override val productDisplayName: String?,
    override val productSku: String?,
    override val serialNumber: String?,
    override val imageUrl: String?,
    override val isBluetoothClassic: Boolean,
    override val isBle: Boolean,
    override var deviceId: Long,
    private val rawDisplayName: String?,
    override val isWellnessDevice: Boolean,
) : Parcelable, PairableDevice {
    /**
     * A missing raw name reads back as an empty string, so callers never see null here.
     */
    override val displayName: String
        get() = rawDisplayName ?: ""

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    // Prints the stored display name under its public name, null included
    override fun toString(): String =
        "ScannedDeviceDto(applicationKey=$applicationKey, partNumber=$partNumber, " +
            "partNumberPartial=$partNumberPartial, productDisplayName=$productDisplayName, " +
            "productSku=$productSku, serialNumber=$serialNumber, imageUrl=$imageUrl, " +
            "isBluetoothClassic=$isBluetoothClassic, isBle=$isBle, deviceId=$deviceId, " +
            "displayName=$rawDisplayName, isWellnessDevice=$isWellnessDevice)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(applicationKey)
        dest.writeString(partNumber)
        dest.writeString(partNumberPartial)
        dest.writeString(productDisplayName)
        dest.writeString(productSku)
        dest.writeString(serialNumber)
        dest.writeString(imageUrl)
        // Any nonzero int reads back as true, so writing 1 or 0 round-trips exactly.
        dest.writeInt(if (isBluetoothClassic) 1 else 0)
        dest.writeInt(if (isBle) 1 else 0)
        dest.writeLong(deviceId)
        // The raw name is written rather than displayName, so a null survives the round trip
        // instead of becoming an empty string.
        dest.writeString(rawDisplayName)
        dest.writeInt(if (isWellnessDevice) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ScannedDeviceDto> {
        override fun createFromParcel(parcel: Parcel): ScannedDeviceDto {
            val applicationKey = parcel.readString()
            val partNumber = parcel.readString()
            val partNumberPartial = parcel.readString()
            val productDisplayName = parcel.readString()
            val productSku = parcel.readString()
            val serialNumber = parcel.readString()
            val imageUrl = parcel.readString()
            val isBluetoothClassic = parcel.readInt() != 0
            val isBle = parcel.readInt() != 0
            val deviceId = parcel.readLong()
            val rawDisplayName = parcel.readString()
            val isWellnessDevice = parcel.readInt() != 0
            return ScannedDeviceDto(
                applicationKey,
                partNumber,
                partNumberPartial,
                productDisplayName,
                productSku,
                serialNumber,
                imageUrl,
                isBluetoothClassic,
                isBle,
                deviceId,
                rawDisplayName,
                isWellnessDevice
            )
        }

        /**
         * The slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ScannedDeviceDto?> = arrayOfNulls(size)
    }
}
