/*
 * Rebuilds a TargetDevice from a parcel that holds the id, the product number and an optional
 * DeviceRecord.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord

/**
 * Creator for [DeviceInfoSource.TargetDevice].
 */
class TargetDeviceCreator : Parcelable.Creator<DeviceInfoSource.TargetDevice> {
    override fun createFromParcel(source: Parcel): DeviceInfoSource.TargetDevice {
        // Unlike in DeepLinkDevice, the id is read with no null flag before it. The record is
        // present only when the int just before it is nonzero.
        return DeviceInfoSource.TargetDevice(
            deviceId = source.readLong(),
            fourDigitProductNumber = source.readString()!!,
            device = if (source.readInt() == 0) {
                null
            } else DeviceRecord.CREATOR.createFromParcel(source)
        )
    }

    override fun newArray(size: Int): Array<DeviceInfoSource.TargetDevice?> {
        return arrayOfNulls(size)
    }
}
