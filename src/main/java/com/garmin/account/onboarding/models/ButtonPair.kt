/*
 * Carries a pair of OnboardingButton values across an Android Parcel: writeToParcel flattens first
 * then second, and ButtonPairCreator, exposed as the static CREATOR field, rebuilds them in that
 * same order.
 */
package com.garmin.account.onboarding.models

import android.os.Parcel
import android.os.Parcelable
import com.garmin.account.onboarding.ui.OnboardingButton

data class ButtonPair(
    val first: OnboardingButton,
    val second: OnboardingButton
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        first.writeToParcel(parcel, 0)
        second.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ButtonPairCreator : Parcelable.Creator<ButtonPair> {
        override fun createFromParcel(parcel: Parcel): ButtonPair {
            // Reads must follow the write order; swapping them would rebuild the pair with first
            // and second exchanged.
            return ButtonPair(
                OnboardingButton.CREATOR.createFromParcel(parcel) as OnboardingButton,
                OnboardingButton.CREATOR.createFromParcel(parcel) as OnboardingButton
            )
        }

        override fun newArray(size: Int): Array<ButtonPair?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonPair> = ButtonPairCreator()
    }
}
