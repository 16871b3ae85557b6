/*
 * Handles the custom sleep schedule screen's buttons, chosen by arg. With 0, it builds the window
 * being edited and either rejects it with an alert when it overlaps the other windows or hands it
 * to the wizard going forward. Any other value navigates back.
 */
package app.sleep.schedule

import android.view.View

import app.support2.TaggedHolder
import app.dialog3.ReusableAlertDialogConfig

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepScheduleFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

class SleepWindowClickListener(
    private val fragment: CustomSleepScheduleFragment,
    private val arg: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (arg) {
            0 -> {
                fragment.buildWindow().also { window ->
                    val context = fragment.requireContext()
                    // The new window is compared with otherWindows.windowList. On overlap the
                    // screen stays where it is, and only an alert is shown with the overlap title,
                    // message and OK text and an empty callback.
                    val overlapsOtherSleepWindows =
                        SleepWindowUtils.overlapsOtherSleepWindows(
                            window,
                            fragment.otherWindows.windowList
                        )
                    if (overlapsOtherSleepWindows) {
                        TaggedHolder(
                            3,
                            ReusableAlertDialogConfig(
                                context.getString(R.string.custom_sleep_schedule_overlap_title),
                                context.getString(R.string.custom_sleep_schedule_overlap_message),
                                true,
                                context.getString(R.string.ok),
                                ""
                            ),
                            {},
                        ).showAlert(context)
                    } else {
                        // The window is handed over under the mThisWindowKey entry together with
                        // the Forward direction.
                        fragment.applyStepData(
                            mapOf("mThisWindowKey" to window),
                            WizardViewModel.WizardDirection.Forward
                        )
                    }
                }
            }

            else -> {
                fragment.navigateBack()
            }
        }
    }
}
