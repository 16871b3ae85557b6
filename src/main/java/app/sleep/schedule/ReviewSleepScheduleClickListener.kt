/*
 * Handles the review screen's buttons: kind 0 goes back, and any other kind commits the current
 * sleep windows and moves the wizard forward.
 */
package app.sleep.schedule

import android.view.View
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

class ReviewSleepScheduleClickListener(
    private val fragment: ReviewSleepScheduleFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.navigateBack()
            }

            else -> {
                // This is read at click time, so the latest edits to the windows are sent.
                val allWindows = fragment.mAllWindows.value
                fragment.applyStepData(
                    mapOf(
                        "mSleepWindowsKey" to allWindows,
                    ),
                    WizardViewModel.WizardDirection.Forward,
                )
            }
        }
    }
}
