/*
 * Rebuilds SelectWeightStep from a Parcel with the same layout as the height step: a marker and a
 * double, a marker and a Gender name, then two int flags.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment.Gender

class SelectWeightStepCreator : Parcelable.Creator<SelectWeightStep> {

    override fun createFromParcel(parcel: Parcel): SelectWeightStep {
        return SelectWeightStep(
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readDouble()
            },
            when (parcel.readInt()) {
                // Gender.valueOf throws IllegalArgumentException if the stored name matches no
                // constant, and the !! throws if the string is null.
                0 -> null
                else -> Gender.valueOf(parcel.readString()!!)
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<SelectWeightStep?> = arrayOfNulls(size)

}
