/*
 * Handles taps on the smart-notifications permission page. Mode 0 asks the CompanionDeviceManager
 * to grant notification access to this app's GNCSListenerService, and any other mode skips
 * straight to the host activity's next step. If the system service is missing, no companion
 * association exists, or access is already granted, it logs the case and calls
 * showPermissionsOrFinish so the flow still advances. Only the branch that sends a system request
 * sets hasRequestedAccess on the fragment, and that branch does not advance the flow.
 */
package app.devicesetup

import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.view.View
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.devicesetup.permissions.BicSmartNotificationsRequestFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsActivity
import com.garmin.android.gncs.GNCSListenerService

/**
 * The fragment must be attached, since requireContext throws otherwise. Its requestListener must
 * be a DevicePermissionsActivity, or the cast throws ClassCastException.
 */
internal class BicSmartNotificationsClickListener(
    val fragment: BicSmartNotificationsRequestFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> run {
                // getSystemService returns null when the service is unavailable. The elvis block
                // then advances the flow and returns from onClick, so nothing below runs.
                val cdm: CompanionDeviceManager =
                    fragment.requireContext().getSystemService(CompanionDeviceManager::class.java)
                        ?: run {
                            (fragment.requestListener as DevicePermissionsActivity).showPermissionsOrFinish()
                            AppLogger.error2(
                                "BicSmartNotificationsRequestFragment",
                                "requestSmartNotificationAccess: Could not get CDM system service",
                                null
                            )
                            return
                        }

                // The component is built from this app's package name and the listener service's
                // fully qualified class name, as both CDM access calls below expect.
                val componentName = ComponentName(
                    fragment.requireContext().packageName,
                    GNCSListenerService::class.java.name
                )
                // With no companion association, no request is attempted and the page is simply
                // skipped.
                if (cdm.associations.isEmpty()) {
                    AppLogger.error2(
                        "BicSmartNotificationsRequestFragment",
                        "requestSmartNotificationAccess: Associations are empty somehow? Moving on to next page",
                        null
                    )
                    (fragment.requestListener as DevicePermissionsActivity).showPermissionsOrFinish()
                } else if (!cdm.hasNotificationAccess(componentName)) {
                    AppLogger.debug2(
                        "BicSmartNotificationsRequestFragment",
                        "requestSmartNotificationAccess: Making system notification access request"
                    )
                    // The flag records that a system request was sent; the flow is left where it
                    // is.
                    cdm.requestNotificationAccess(componentName)
                    fragment.hasRequestedAccess = true
                } else {
                    AppLogger.warn2(
                        "BicSmartNotificationsRequestFragment",
                        "requestSmartNotificationAccess: CDM already has notification access",
                        null
                    )
                    (fragment.requestListener as DevicePermissionsActivity).showPermissionsOrFinish()
                }
            }

            else -> {
                (fragment.requestListener as DevicePermissionsActivity).showPermissionsOrFinish()
            }
        }
    }
}
