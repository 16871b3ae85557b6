/*
 * Rebuilds a BleScan source from a parcel by reading a count and then that many DisplayedDevice
 * records with the Parcelize creator, in the order they were written.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice

object BleScanCreator : Parcelable.Creator<DeviceInfoSource.BleScan> {
    override fun createFromParcel(parcel: Parcel): DeviceInfoSource.BleScan {
        // This must match the leading int written by the other side. A negative count makes the
        // ArrayList constructor throw, and zero gives an empty device list.
        val size = parcel.readInt()
        val devices = ArrayList<DisplayedDevice>(size)
        var index = 0
        while (index != size) {
            devices.add(parcelableCreator<DisplayedDevice>().createFromParcel(parcel))
            index++
        }

        return DeviceInfoSource.BleScan(devices)
    }

    override fun newArray(size: Int): Array<DeviceInfoSource.BleScan?> {
        return arrayOfNulls(size)
    }
}
