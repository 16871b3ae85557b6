/*
 * Parcelable onboarding category for the profile photo, carrying the default image resource id as
 * its only field and its entire parcel payload.
 */
package com.garmin.account.onboarding.models

import android.os.Parcel
import android.os.Parcelable
import d2.BadgeClickListener

class ProfilePhoto(val defaultProfileImageResId: Int) : OnboardingStepCategory() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(defaultProfileImageResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePhoto> = BadgeClickListener(4)
    }
}
