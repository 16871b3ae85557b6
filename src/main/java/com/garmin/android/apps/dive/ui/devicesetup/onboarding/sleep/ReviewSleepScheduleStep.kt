/*
 * Describes the wizard step that shows a sleep schedule for review, and turns itself into a
 * ReviewSleepScheduleFragment whose arguments carry the windows and a flag for confirming an
 * existing configuration. The same two values travel through a Parcel: writeToParcel writes the
 * windows and then the flag as an int, and CREATOR reads them back in that order.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import app.sleep.schedule.SleepWindowUtils

data class ReviewSleepScheduleStep(
    val windows: CustomSleepWindows,
    val confirmingExistingConfig: Boolean,
) : WizardStep {

    override val fragment: WizardFragment
        get() {
                // Each read of this property builds a new fragment with fresh arguments.
                return ReviewSleepScheduleFragment().also { fragment ->
                    fragment.arguments = Bundle().apply {
                        // The fragment receives a copy whose window list has been grouped by
                        // SleepWindowUtils, while the step itself, and what it parcels, keeps the
                        // ungrouped list.
                        putParcelable(
                            "mSleepWindowsKey",
                            windows.copy(
                                windowList = SleepWindowUtils.groupSleepWindows(
                                    windows.windowList,
                                ),
                            ),
                        )
                        putBoolean(
                            "mIsConfirmingExisting",
                            confirmingExistingConfig,
                        )
                    }
                }
            }

        override val name: String
            get() = mTag

        override val step: WizardStep
            get() = this

        override fun describeContents(): Int {
            return 0
        }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        windows.writeToParcel(dest, flags)
        dest.writeInt(if (confirmingExistingConfig) 1 else 0)
    }

    companion object {
        private const val mTag = "ReviewSleepScheduleStep"

        @JvmField
        val CREATOR: Parcelable.Creator<ReviewSleepScheduleStep> =
            object : Parcelable.Creator<ReviewSleepScheduleStep> {
                // Any nonzero int reads back as true, which matches the 1 or 0 written in
                // writeToParcel.
                override fun createFromParcel(parcel: Parcel): ReviewSleepScheduleStep =
                    ReviewSleepScheduleStep(
                        windows = CustomSleepWindows.CREATOR.createFromParcel(parcel),
                        confirmingExistingConfig = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<ReviewSleepScheduleStep?> = arrayOfNulls(size)
            }
    }
}
