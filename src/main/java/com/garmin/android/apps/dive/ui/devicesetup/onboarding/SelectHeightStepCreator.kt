/*
 * Rebuilds SelectHeightStep from a Parcel in field order: an optional double, an optional Gender,
 * then two flags stored as ints, where any nonzero value is true.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment.Gender

class SelectHeightStepCreator : Parcelable.Creator<SelectHeightStep> {

    override fun createFromParcel(parcel: Parcel): SelectHeightStep {
        return SelectHeightStep(
            when (parcel.readInt()) {
                // Each optional value is preceded by an int marker; 0 means null, and nothing
                // further is read for that value.
                0 -> null
                else -> parcel.readDouble()
            },
            when (parcel.readInt()) {
                0 -> null
                else -> Gender.valueOf(parcel.readString()!!)
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<SelectHeightStep?> {
        return arrayOfNulls(size)
    }
}
