/*
 * Describes the profile image onboarding step, built with a default image resource id, and shows a
 * ProfileImageStepFragment that receives this step as a Parcelable argument.
 */
package com.garmin.account.onboarding.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.garmin.account.onboarding.ui.ProfileImageStepFragment
import d2.BadgeClickListener

class ProfileImageSettingStep(val defaultProfileImageResId: Int) :
    BaseSettingStep<Unit>() {

    override val fragment: Fragment get() {
        return ProfileImageStepFragment().apply {
            arguments = Bundle().apply { putParcelable(profileImageStepKey, this@ProfileImageSettingStep) }
        }
    }

    /**
     * Fixed identifier for this step, unlike value steps whose key comes from the constructor.
     */
    override val stepKey: String get() = "profileImage"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The resource id is the step's only state and the entire parcel payload.
        dest.writeInt(defaultProfileImageResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val profileImageStepKey = "ProfileImageStepKey"
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileImageSettingStep> = BadgeClickListener(3)
    }
}
