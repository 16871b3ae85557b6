/*
 * Turns into a SingleSleepFragment whose arguments carry the optional existing sleep and the
 * device info, and parcels those same two values.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Bundle
import android.os.Parcel
import com.garmin.account.onboarding.networking.dtos.UserSleep
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

/**
 * represents a single sleep to be configured
 */
data class SingleSleepStep(
    val existingSleep: UserSleep?,
    val deviceInfo: SingleSleepFragment.DeviceInfo,
) : WizardStep {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(existingSleep, flags)
        // Device info is written field by field rather than as a tagged parcelable, so the reader
        // must call DeviceInfo.CREATOR directly after reading existingSleep.
        deviceInfo.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val fragment: WizardFragment
        get() {
                return SingleSleepFragment().also { fragment ->
                    fragment.arguments = Bundle().apply {
                        // The keys must match the ones SingleSleepFragment reads, and a null
                        // existingSleep reads back as null there, which leads to the default
                        // times.
                        putParcelable("existingSleep", existingSleep)
                        putParcelable("deviceInfo", deviceInfo)
                    }
                }
            }

        override val name: String
            get() = mTag

        override val step: WizardStep
            get() = this

        companion object {
            private const val mTag = "SingleSleepStep"

            @JvmField
            val CREATOR = SingleSleepStepCreator()
        }
}
