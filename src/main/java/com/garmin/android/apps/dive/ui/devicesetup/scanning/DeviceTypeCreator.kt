/*
 * Rebuilds a DeviceType from a parcel that holds the name of a SupportedDevices constant.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.devices.SupportedDevices

/**
 * Creator for [DeviceInfoSource.DeviceType].
 */
class DeviceTypeCreator : Parcelable.Creator<DeviceInfoSource.DeviceType> {
    override fun createFromParcel(source: Parcel): DeviceInfoSource.DeviceType {
        // A null string, or a name that matches no constant, throws instead of returning a value.
        return DeviceInfoSource.DeviceType(enumValueOf<SupportedDevices>(source.readString()!!))
    }

    override fun newArray(size: Int): Array<DeviceInfoSource.DeviceType?> {
        return arrayOfNulls(size)
    }
}
