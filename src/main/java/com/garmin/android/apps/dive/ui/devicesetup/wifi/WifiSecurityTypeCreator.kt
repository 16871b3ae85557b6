/*
 * Rebuilds a security type from a parcel by reading the constant's name and looking it up with
 * valueOf.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Parcel
import android.os.Parcelable

class WifiSecurityTypeCreator : Parcelable.Creator<WifiAddManualNetworkFragment.WifiSecurityType> {

    override fun createFromParcel(parcel: Parcel): WifiAddManualNetworkFragment.WifiSecurityType {
        // An unknown name throws IllegalArgumentException, and a null name throws
        // NullPointerException.
        return WifiAddManualNetworkFragment.WifiSecurityType.valueOf(parcel.readString()!!)
    }

    override fun newArray(i: Int): Array<WifiAddManualNetworkFragment.WifiSecurityType?> {
        return arrayOfNulls(i)
    }
}
