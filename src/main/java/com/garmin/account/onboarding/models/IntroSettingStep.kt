/*
 * Describes the introductory onboarding step, which holds no value and shows an
 * IntroSettingsCardFragment. Its screen receives the step itself through fragment arguments as a
 * Parcelable.
 */
package com.garmin.account.onboarding.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.garmin.account.onboarding.ui.IntroSettingsCardFragment
import d2.BadgeClickListener

class IntroSettingStep : BaseSettingStep<Unit>() {
    /**
     * Each read builds a new fragment instance, so callers should not expect the same object
     * twice.
     */
    override val fragment: Fragment get() {
        return IntroSettingsCardFragment().apply {
            arguments = Bundle().apply { putParcelable(introStepKey, this@IntroSettingStep) }
        }
    }

    override val stepKey: String get() = "intro"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val introStepKey = "IntroStepKey"
        @JvmField
        val CREATOR: Parcelable.Creator<IntroSettingStep> = BadgeClickListener(2)
    }
}
