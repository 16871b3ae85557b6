/*
 * Rebuilds a NumberAndTimeEdit from a parcel in the order it was written: patch string, start time
 * as a long, the details' two longs, then an int where any non-zero value means withRenumber.
 */
package com.garmin.android.apps.dive.util.data.fenvetix

import android.os.Parcel
import android.os.Parcelable

class NumberAndTimeEditCreator : Parcelable.Creator<FenveTixEditingUtil.DiveDetailPatch.NumberAndTimeEdit> {

    override fun createFromParcel(parcel: Parcel): FenveTixEditingUtil.DiveDetailPatch.NumberAndTimeEdit {
        return FenveTixEditingUtil.DiveDetailPatch.NumberAndTimeEdit(
            patchString = parcel.readString(),
            startTimeMs = parcel.readLong(),
            details = FenveTixEditingUtil.DiveNumberDetails.CREATOR.createFromParcel(parcel),
            withRenumber = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<FenveTixEditingUtil.DiveDetailPatch.NumberAndTimeEdit?> {
        return arrayOfNulls(size)
    }

}
