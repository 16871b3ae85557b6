/*
 * Rebuilds a StartTimeEdit from a parcel: patch string, then start time, then the details' two
 * longs. Unlike the number edits, it reads no renumber int, so nothing follows the details.
 */
package com.garmin.android.apps.dive.util.data.fenvetix

import android.os.Parcel
import android.os.Parcelable

class StartTimeEditCreator : Parcelable.Creator<FenveTixEditingUtil.DiveDetailPatch.StartTimeEdit> {

    override fun createFromParcel(parcel: Parcel): FenveTixEditingUtil.DiveDetailPatch.StartTimeEdit {
        return FenveTixEditingUtil.DiveDetailPatch.StartTimeEdit(
            patchString = parcel.readString(),
            startTimeMs = parcel.readLong(),
            details = FenveTixEditingUtil.DiveNumberDetails.CREATOR.createFromParcel(parcel),
        )
    }

    override fun newArray(size: Int): Array<FenveTixEditingUtil.DiveDetailPatch.StartTimeEdit?> {
        return arrayOfNulls(size)
    }

}
