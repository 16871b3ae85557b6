/*
 * Handles the two buttons of a single permission-group page. Mode 0 requests every Android
 * permission in the fragment's permissionGroup under that group's requestId, after stamping the
 * request time in CommonUtils. Any other mode skips the group by telling the parent fragment to
 * move to the next page.
 */
package app.devicesetup

import android.view.View
import app.dive.util3.AppLogger
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.devicesetup.permissions.IndividualPermissionRequestFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.PermissionRequestsParentFragment
import com.garmin.android.apps.dive.util.permissions.AndroidPermission

class IndividualPermissionClickListener(
    val fragment: IndividualPermissionRequestFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val permissionName = fragment.permissionGroup.name
                AppLogger.debug2(
                    "IndividualPermissionRequestFragment", "Requesting " +
                            permissionName + " permission with id " + fragment.permissionGroup.requestId
                )

                val requestId = fragment.permissionGroup.requestId
                val permissionList: List<AndroidPermission> = fragment.permissionGroup.permissionList
                // Stamped immediately before requestPermissions. The value is shared program-wide
                // through CommonUtils.
                CommonUtils.lastRequestTimeMillis = System.currentTimeMillis()

                // The result comes back to the fragment keyed by requestId. The array holds each
                // permission's manifest name in permissionList order.
                fragment.requestPermissions(
                    permissionList.map { it.permissionManifestName }.toTypedArray(),
                    requestId
                )
            }

            else -> {
                // Throws ClassCastException if the listener is not a
                // PermissionRequestsParentFragment.
                val parentFragment = fragment.permissionRequestListener as PermissionRequestsParentFragment
                AppLogger.debug2("PermissionRequestsParentFragment", "permissionSkipped: ")
                parentFragment.moveToNextPage()
            }
        }
    }
}
