/*
 * Rebuilds a SingleSleepFragment.DeviceInfo from a Parcel by reading the device name string first,
 * then an int where any nonzero value means custom schedules are supported.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Parcel
import android.os.Parcelable

class DeviceInfoCreator :
    Parcelable.Creator<SingleSleepFragment.DeviceInfo> {
    override fun createFromParcel(parcel: Parcel) =
        SingleSleepFragment.DeviceInfo(
            deviceName = parcel.readString(),
            supportsCustomSchedule = parcel.readInt() != 0,
        )

    override fun newArray(size: Int) = arrayOfNulls<SingleSleepFragment.DeviceInfo>(size)
}
