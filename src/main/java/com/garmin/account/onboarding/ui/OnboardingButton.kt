/*
 * Wraps a string resource id for a button label so it can travel in a Parcel; writeToParcel writes
 * just that one Int.
 */
package com.garmin.account.onboarding.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import parcel.ParcelCreator

class OnboardingButton(@StringRes val buttonTextResId: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(buttonTextResId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingButton> = ParcelCreator(23) as Parcelable.Creator<OnboardingButton>
    }
}
