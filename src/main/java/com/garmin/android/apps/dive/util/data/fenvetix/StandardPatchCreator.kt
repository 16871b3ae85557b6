/*
 * Rebuilds a StandardPatch from a parcel whose only content is the patch string. newArray gives an
 * array of nulls of the asked size for the platform to fill.
 */
package com.garmin.android.apps.dive.util.data.fenvetix

import android.os.Parcel
import android.os.Parcelable

class StandardPatchCreator : Parcelable.Creator<FenveTixEditingUtil.DiveDetailPatch.StandardPatch> {

    override fun createFromParcel(parcel: Parcel): FenveTixEditingUtil.DiveDetailPatch.StandardPatch {
        return FenveTixEditingUtil.DiveDetailPatch.StandardPatch(
            patchString = parcel.readString(),
        )
    }

    override fun newArray(size: Int): Array<FenveTixEditingUtil.DiveDetailPatch.StandardPatch?> {
        return arrayOfNulls(size)
    }

}
