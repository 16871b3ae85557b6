/*
 * Routes a system back press to behaviour chosen by an integer kind code. handleOnBackPressed
 * matches kind against the companion constants and casts target to the screen type for that code.
 * It then finishes that Activity, finishes its task affinity, delegates to the screen, or pops a
 * nested fragment back stack.
 */
package certifications.ui

import androidx.activity.OnBackPressedCallback

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.consent.ui.ConsentFeatureFragment

import extensions.isDestination

/**
 * The callback starts enabled, and target must be of the type its kind expects, or the cast throws
 * ClassCastException.
 */
class BackPressCallback(
    val target: Any, // Fragment or Activity
    val kind: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            KIND_GEAR_LIST_ACTIVITY -> {
                val activity = target as GearListActivity
                // When the intent marks this list as its destination, finishAffinity also closes
                // the Activities beneath it in the task; otherwise only this screen closes.
                if (activity.intent.isDestination("gearList")) {
                    activity.finishAffinity()
                } else {
                    activity.finish()
                }
            }
            KIND_DIVE_LOG_LIST_ACTIVITY -> {
                val activity = target as FenveTixListActivity
                // Same rule as the gear list, checked against "diveList".
                if (activity.intent.isDestination("diveList")) {
                    activity.finishAffinity()
                } else {
                    activity.finish()
                }
            }
            KIND_EDIT_CERTIFICATION_ACTIVITY -> {
                (target as EditDiverCertificationActivity).handleBackNavigation()
            }
            KIND_ALL_CERTIFICATIONS_ACTIVITY -> {
                // With a certification selected and no dive detail, go back to the list
                // instead of finishing the Activity.
                val activity = target as AllDiverCertificationsActivity
                if (activity.selectedCertificationId.value != null && activity.diveDetailLazy.value == null) {
                    // Clearing the selection returns to the list, so the title and options menu
                    // are reset by hand to match.
                    activity.selectedCertificationId.value = null
                    activity.title = activity.getString(R.string.certifications)
                    activity.invalidateOptionsMenu()
                } else {
                    activity.finish()
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here.
                val fragment = target as ConsentFeatureFragment
                val nestedFm = fragment.childFragmentManager
                if (nestedFm.backStackEntryCount > 0) {
                    nestedFm.popBackStack()
                } else {
                    // Disabling the fragment's callback before re-dispatching lets the press fall
                    // through to the next enabled callback rather than return to it.
                    fragment.onBackPressedCallback.isEnabled = false
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    companion object {
        /**
         * These codes are private, so only this class can name them.
         */
        private const val KIND_ALL_CERTIFICATIONS_ACTIVITY = 0
        private const val KIND_EDIT_CERTIFICATION_ACTIVITY = 1
        private const val KIND_DIVE_LOG_LIST_ACTIVITY = 2
        private const val KIND_GEAR_LIST_ACTIVITY = 3
    }
}
