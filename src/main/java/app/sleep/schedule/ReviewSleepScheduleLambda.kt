/*
 * A single function object serves two roles, chosen by kind. Kind 0 updates the pairing toolbar
 * title. Any other kind opens the edit sheet for the window it is given. The value passed to
 * invoke must match the kind, because the unchecked as casts throw ClassCastException otherwise.
 */
package app.sleep.schedule

import android.os.Bundle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment

class ReviewSleepScheduleLambda(
    private val fragment: ReviewSleepScheduleFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val pairingToolbar = p1 as PairingToolbar
                // The title follows the same precedence as the review header: unset days first,
                // then whether an existing configuration is being confirmed, then the plain
                // schedule title.
                pairingToolbar.setText(
                    fragment.getString(
                        if (fragment.mAllWindows.value.unsetDays.isNotEmpty()) {
                            R.string.sleep_review_sleep_schedule_toolbar_need_days
                        } else {
                            if (fragment.mIsConfirmingExistingConfig.value) {
                                R.string.onboarding_connected_message_body
                            } else {
                                R.string.sleep_sleep_schedule_title
                            }
                        },
                    ),
                )
            }

            else -> {
                val window = p1 as CustomSleepWindow
                val allWindows = fragment.mAllWindows.value
                // The sheet receives both the whole schedule and the tapped window, under keys the
                // edit fragment reads back from its arguments.
                val args = Bundle()
                args.putParcelable("mAllWindowsKey", allWindows)
                args.putParcelable("mThisWindowKey", window)
                val editFragment = EditSleepScheduleSheetFragment()
                editFragment.setArguments(args)
                // It is shown through the review fragment's child fragment manager, so the sheet
                // is tied to that fragment's lifecycle.
                editFragment.show(fragment.childFragmentManager, "EditSleepScheduleSheetFragment")
            }
        }
    }
}
