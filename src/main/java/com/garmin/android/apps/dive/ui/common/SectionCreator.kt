/*
 * Rebuilds a SectionedSelectionActivity.Section by reading a string and then a string list, so
 * whatever writes it must write them in that order.
 */
package com.garmin.android.apps.dive.ui.common

import android.os.Parcel
import android.os.Parcelable

class SectionCreator : Parcelable.Creator<SectionedSelectionActivity.Section> {

    override fun createFromParcel(parcel: Parcel): SectionedSelectionActivity.Section =
        SectionedSelectionActivity.Section(
            parcel.readString(),
            parcel.createStringArrayList()
        )

    override fun newArray(size: Int): Array<SectionedSelectionActivity.Section?> = arrayOfNulls(size)
}
