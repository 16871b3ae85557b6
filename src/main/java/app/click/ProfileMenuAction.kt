/*
 * Handles a profile menu choice selected by index. Indexes 0 to 4 each log the choice, start a
 * screen from the fragment and return Unit.
 */
package app.click

import android.content.Intent
import androidx.fragment.app.viewModels
import app.dive.util3.AppLogger
import app.dive.helpers.DiveAppHelpers
import app.serialization3.GraphQlSupport
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.garmin.android.apps.dive.ui.profile.ProfileImagesViewModel
import com.garmin.android.apps.dive.ui.profile.devices.DevicesActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity

class ProfileMenuAction(
    val fragment: ProfileFragment,
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any index outside 0 to 4, including a negative one, falls to the else branch.
        return when (index) {
            0 -> {
                AppLogger.info2("ProfileFragment", "Selected Dive Logs")
                val context = fragment.requireContext()
                fragment.startActivity(DiveAppHelpers.createFenveTixIntent(context))
                Unit
            }
            1 -> {
                AppLogger.info2("ProfileFragment", "Selected Gear")
                fragment.startActivity(Intent(fragment.context, GearListActivity::class.java))
                Unit
            }
            2 -> {
                AppLogger.info2("ProfileFragment", "Selected My Dive Reviews")
                fragment.startActivity(Intent(fragment.context, MyDiveReviewsActivity::class.java))
                Unit
            }
            3 -> {
                AppLogger.info2("ProfileFragment", "Selected Diver Certifications")
                // The balloon is dismissed first, if one is showing, so it does not stay over the
                // fragment while the certifications screen opens.
                fragment.balloon?.dismiss()
                val context = fragment.requireContext()
                fragment.startActivity(GraphQlSupport.createCertificationsIntent(context))
                Unit
            }
            4 -> {
                AppLogger.info2("ProfileFragment", "Selected Devices")
                val intent6 = Intent(fragment.requireContext(), DevicesActivity::class.java)
                fragment.startActivity(intent6)
                Unit
            }
            else -> {
                // viewModels() returns the fragment-scoped instance, so this is the same view
                // model the fragment uses. Unlike refresh, this passes false to loadPages, and the
                // view model itself is returned instead of Unit.
                val profileImagesViewModel: ProfileImagesViewModel by fragment.viewModels()
                profileImagesViewModel.loadPages(false)
                profileImagesViewModel
            }
        }
    }
}
