/*
 * Handles the buttons of the manage-permissions page. Modes 0 and 1 both reach the hosting
 * DevicePermissionsActivity through the parent fragment's setupPermissionsListener, set RESULT_OK
 * and finish it. Any other mode opens the system app-details settings screen for this app. Every
 * branch first casts the fragment's manageListener to PermissionRequestsParentFragment, so that
 * listener must have that type.
 */
package app.devicesetup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsActivity
import com.garmin.android.apps.dive.ui.devicesetup.permissions.ManagePermissionsFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.PermissionRequestsParentFragment

class ManagePermissionsClickListener(
    val fragment: ManagePermissionsFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val parentFragment = fragment.manageListener as PermissionRequestsParentFragment
                AppLogger.debug2("PermissionRequestsParentFragment", "nextClicked: ")
                val activity: Activity = parentFragment.setupPermissionsListener as DevicePermissionsActivity
                // The result must be set before finish for the caller to receive RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            1 -> {
                val parentFragment = fragment.manageListener as PermissionRequestsParentFragment
                AppLogger.debug2("PermissionRequestsParentFragment", "nextClicked: ")
                val activity: Activity = parentFragment.setupPermissionsListener as DevicePermissionsActivity
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            else -> {
                val parentFragment: Fragment = fragment.manageListener as PermissionRequestsParentFragment
                AppLogger.debug2("PermissionRequestsParentFragment", "managePermissionsClicked: ")
                // requireContext throws if the parent fragment is not attached.
                val context: Context = parentFragment.requireContext()
                val intent = Intent()
                // This string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The
                // package: URI built below picks which app's details page opens, here this app's
                // own.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
    }
}
