/*
 * Rebuilds a WifiConnectionTestStep from a parcel: a device record, three strings and a security
 * type, in the order the writer used.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment.WifiSecurityType

class WifiConnectionTestStepCreator : Parcelable.Creator<WifiConnectionTestStep> {

    override fun createFromParcel(parcel: Parcel): WifiConnectionTestStep {
        // Only the first string is required, and a null there throws NullPointerException. The
        // security type has no null marker and is always read.
        return WifiConnectionTestStep(DeviceRecord.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                WifiSecurityType.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(i: Int): Array<WifiConnectionTestStep?> {
        return arrayOfNulls(i)
    }
}
