/*
 * Rebuilds a FindMyPhoneDevice from a Parcel, reading unitId, the nullable BLE address and then
 * the name, in the order writeToParcel wrote them.
 */
package com.garmin.android.apps.dive.devices.findMyPhone

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.devices.findMyPhone.FindMyPhoneActivity.FindMyPhoneDevice

class FindMyPhoneDeviceCreator : Parcelable.Creator<FindMyPhoneDevice> {
    override fun createFromParcel(parcel: Parcel): FindMyPhoneDevice {
        return FindMyPhoneDevice(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<FindMyPhoneDevice?> {
        return arrayOfNulls(size)
    }
}
