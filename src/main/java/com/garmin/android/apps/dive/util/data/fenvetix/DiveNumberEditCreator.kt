/*
 * Rebuilds a DiveNumberEdit from a parcel in a fixed order: patch string, an int and dive number,
 * the details' two longs, then a renumber int.
 */
package com.garmin.android.apps.dive.util.data.fenvetix

import android.os.Parcel
import android.os.Parcelable

class DiveNumberEditCreator : Parcelable.Creator<FenveTixEditingUtil.DiveDetailPatch.DiveNumberEdit> {

    override fun createFromParcel(parcel: Parcel): FenveTixEditingUtil.DiveDetailPatch.DiveNumberEdit {
        return FenveTixEditingUtil.DiveDetailPatch.DiveNumberEdit(
            patchString = parcel.readString(),
            diveNumber = if (parcel.readInt() == 0) null else parcel.readLong(),
            details = FenveTixEditingUtil.DiveNumberDetails.CREATOR.createFromParcel(parcel),
            withRenumber = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<FenveTixEditingUtil.DiveDetailPatch.DiveNumberEdit?> {
        return arrayOfNulls(size)
    }

}
