/*
 * Rebuilds a DeviceTypes from a parcel that holds a count followed by that many DeviceFamily
 * names.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.devices.DeviceFamily

/**
 * Creator for [DeviceInfoSource.DeviceTypes].
 */
class DeviceTypesCreator : Parcelable.Creator<DeviceInfoSource.DeviceTypes> {
    override fun createFromParcel(source: Parcel): DeviceInfoSource.DeviceTypes {
        // For example, a count of 2 reads two strings, and a count of 0 gives an empty list.
        val families = List(source.readInt()) {
            enumValueOf<DeviceFamily>(source.readString()!!)
        }
        return DeviceInfoSource.DeviceTypes(families)
    }

    override fun newArray(size: Int): Array<DeviceInfoSource.DeviceTypes?> {
        return arrayOfNulls(size)
    }
}
