package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable

class TsbConnectedResultCreator : Parcelable.Creator<TsbConnectedStep.Result> {

    /**
     * Read order must match the writer: the WifiResult fields first, then an int flag where any
     * non-zero value means opted out.
     */
    override fun createFromParcel(parcel: Parcel): TsbConnectedStep.Result {
        return TsbConnectedStep.Result(
            wifiResult = TsbConnectedViewModel.WifiResult.CREATOR.createFromParcel(parcel),
            hasOptedOutOfWifiSync = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<TsbConnectedStep.Result?> {
        return arrayOfNulls(size)
    }
}
