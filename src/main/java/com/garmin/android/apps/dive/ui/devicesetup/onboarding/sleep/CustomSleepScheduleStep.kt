/*
 * Wizard step that opens CustomSleepScheduleFragment for one window, carrying the other windows
 * and the window being edited. The fragment getter packs both into the fragment's arguments, and
 * the step can be written to a Parcel and rebuilt from one.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep

/**
 * Sleep schedule step within a sleep schedule wizard flow.
 */
data class CustomSleepScheduleStep(
        val otherWindows: CustomSleepWindows,
        val thisWindow: CustomSleepWindow
) : WizardStep {
    override val step: WizardStep
        get() = this

    /**
     * For example, other windows covering three days give "CustomSleepScheduleStep3". Two steps
     * differ in name only when those counts differ.
     */
    override val name: String
        get() = mTag + otherWindows.alreadySetDays.size

    override val fragment: WizardFragment
        get() {
                // A new fragment is built on each access. The key strings must match the
                // fragment's private constants, or its lookups throw.
                val fragment = CustomSleepScheduleFragment()
                val bundle = Bundle()
                bundle.putParcelable("mOtherWindowsKey", otherWindows)
                bundle.putParcelable("mThisWindowKey", thisWindow)
                fragment.arguments = bundle
                return fragment
            }

        override fun describeContents(): Int = 0

        /**
         * Writes the other windows first, then this window, and CREATOR reads them back in this
         * same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            otherWindows.writeToParcel(dest, flags)
            thisWindow.writeToParcel(dest, flags)
        }

    companion object {
        private const val mTag = "CustomSleepScheduleStep"

        @JvmField
        val CREATOR: Parcelable.Creator<CustomSleepScheduleStep> =
                object : Parcelable.Creator<CustomSleepScheduleStep> {
                    override fun createFromParcel(parcel: Parcel): CustomSleepScheduleStep {
                        val readOther = CustomSleepWindows.CREATOR.createFromParcel(parcel)
                        val readThis = CustomSleepWindow.CREATOR.createFromParcel(parcel)
                        return CustomSleepScheduleStep(readOther, readThis)
                    }

                    override fun newArray(size: Int): Array<CustomSleepScheduleStep?> = arrayOfNulls(size)
                }
    }
}
