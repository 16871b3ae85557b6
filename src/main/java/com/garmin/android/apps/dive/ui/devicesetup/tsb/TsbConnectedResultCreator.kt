package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class TsbConnectedResultCreator : Parcelable.Creator<TsbConnectedStep.Result> {

    /**
     * Read order must match the writer: the WifiResult fields first, then an int flag where any
     * non-zero value means an update is available.
     */
    override fun createFromParcel(parcel: Parcel): TsbConnectedStep.Result {
        return TsbConnectedStep.Result(
            wifiResult = parcelableCreator<TsbConnectedViewModel.WifiResult>().createFromParcel(parcel),
            updateAvailable = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<TsbConnectedStep.Result?> {
        return arrayOfNulls(size)
    }
}
