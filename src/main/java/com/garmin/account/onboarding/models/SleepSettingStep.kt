/*
 * Describes the sleep onboarding step, whose value type is Int, and shows a SleepSettingsFragment
 * that receives this step through its arguments as a Parcelable.
 */
package com.garmin.account.onboarding.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.garmin.account.onboarding.ui.SleepSettingsFragment
import d2.BadgeClickListener

class SleepSettingStep : BaseSettingStep<Int>() {
    override val fragment: Fragment get() {
        return SleepSettingsFragment().apply {
            arguments = Bundle().apply { putParcelable(sleepStepKey, this@SleepSettingStep) }
        }
    }

    override val stepKey: String get() = "userSleep"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The step keeps no fields of its own; the parcel holds just the constant 1.
        dest.writeInt(1);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val sleepStepKey = "SleepStepKey"
        @JvmField
        val CREATOR: Parcelable.Creator<SleepSettingStep> = BadgeClickListener(6)
    }
}
