/*
 * Rebuilds SelectGenderStep from a Parcel: an optional Gender, then a flag stored as an int.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment.Gender

class SelectGenderStepCreator : Parcelable.Creator<SelectGenderStep> {

    override fun createFromParcel(parcel: Parcel): SelectGenderStep {
        return SelectGenderStep(
            when (parcel.readInt()) {
                // A leading 0 means no gender. Otherwise the enum name follows, so the values 1,
                // "Male", 0 give SelectGenderStep(Gender.Male, false).
                0 -> null
                else -> Gender.valueOf(parcel.readString()!!)
            },
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<SelectGenderStep?> {
        return arrayOfNulls(size)
    }
}
