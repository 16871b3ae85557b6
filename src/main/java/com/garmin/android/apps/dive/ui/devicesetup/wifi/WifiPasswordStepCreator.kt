/*
 * Rebuilds a WifiPasswordStep from a parcel as a required string followed by a security type. The
 * order must match the writer's.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment.WifiSecurityType

class WifiPasswordStepCreator : Parcelable.Creator<WifiPasswordStep> {

    override fun createFromParcel(parcel: Parcel): WifiPasswordStep {
        // A null string throws NullPointerException through !!.
        return WifiPasswordStep(parcel.readString()!!,
                WifiSecurityType.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(i: Int): Array<WifiPasswordStep?> {
        return arrayOfNulls(i)
    }
}
