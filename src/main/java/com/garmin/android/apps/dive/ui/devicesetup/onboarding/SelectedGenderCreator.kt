/*
 * Rebuilds SelectedGender from a Parcel that holds only an optional Gender.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment.Gender

class SelectedGenderCreator : Parcelable.Creator<SelectedGender> {
    override fun createFromParcel(parcel: Parcel): SelectedGender =
        SelectedGender(
            when (parcel.readInt()) {
                // A marker of 0 yields null; otherwise the next string must be an exact Gender
                // constant name, such as Female.
                0 -> null
                else -> Gender.valueOf(parcel.readString()!!)
            }
        )

    override fun newArray(size: Int): Array<SelectedGender?> = arrayOfNulls(size)
}
