/*
 * Rebuilds a WifiResult by reading the TSB and then its Wi-Fi status back to back from the parcel.
 * There are no presence flags, so the writer must always write both, in that order.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TSBWifiStatus

class WifiResultCreator : Parcelable.Creator<TsbConnectedViewModel.WifiResult> {

    override fun createFromParcel(parcel: Parcel): TsbConnectedViewModel.WifiResult {
        return TsbConnectedViewModel.WifiResult(
            tsb = Tsb.CREATOR.createFromParcel(parcel),
            status = TSBWifiStatus.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<TsbConnectedViewModel.WifiResult?> {
        return arrayOfNulls(size)
    }
}
