/*
 * Holds the device data read from a BLE pairing deep link and carries it across parcels.
 * DeepLinkDevice maps to a DeviceInfoSource. That is a TargetDevice when an id is known, or
 * otherwise a supported DeviceType found by product number. In its parcel layout, each nullable
 * field is preceded by an int flag.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices

object BlePairDeepLinkHandler {

    /**
     * Device identified by a pairing deep link.
     */
    data class DeepLinkDevice(
        val deviceId: Long?,
        val fourDigitProductNumber: String,
        val device: DeviceRecord? = null,
    ) : Parcelable {

        fun toDeviceInfoSource(): DeviceInfoSource? {
            // For example, a null id with a product number unknown to SupportedDevices gives null.
            // An id of 5 gives a TargetDevice whatever the product number.
            if (deviceId == null) {
                SupportedDevices.findSupportedDevice(fourDigitProductNumber)?.let {
                    return DeviceInfoSource.DeviceType(it)
                }
                return null
            } else {
                return DeviceInfoSource.TargetDevice(
                    deviceId = deviceId,
                    fourDigitProductNumber = fourDigitProductNumber,
                    device = device
                )
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each nullable field is written either as 0, or as 1 followed by its value.
            // createFromParcel reads the same fields in the same order, so both must change
            // together.
            if (deviceId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(deviceId)
            }
            dest.writeString(fourDigitProductNumber)
            if (device == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                device.writeToParcel(dest, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<DeepLinkDevice> =
                object : Parcelable.Creator<DeepLinkDevice> {
                    override fun createFromParcel(parcel: Parcel): DeepLinkDevice {
                        // The arguments are evaluated in order, which matches the write order. A
                        // null product number string throws.
                        return DeepLinkDevice(
                            deviceId = if (parcel.readInt() == 0) null else parcel.readLong(),
                            fourDigitProductNumber = parcel.readString()!!,
                            device = if (parcel.readInt() == 0) null else DeviceRecord.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<DeepLinkDevice?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
