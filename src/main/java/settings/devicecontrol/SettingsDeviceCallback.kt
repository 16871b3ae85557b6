/*
 * Serves as one callback type for a settings device fragment, with the branch picked by kind and
 * each branch casting the argument to its own type. Kind 0 takes a DeviceSettingsResponse and
 * forwards its invalidate and exit flags to handleSettingsValidation, first showing its
 * information message in a dialog when it has one. Kind 1 takes a Boolean that shows or cancels
 * the activity's progress overlay. Kind 2, and a true value in the last branch, both make the
 * fragment's coordinator invalidate settings; the last branch first registers the fragment's
 * refresh callback for device updates.
 */
package settings.devicecontrol

import android.content.res.Resources
import android.view.View

import app.accessibility.isResumed
import app.message.DeviceSettingsResponse
import app.welnonix.init.WelnoNixInitializer
import app.util7.showInformationDialog

import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment

class SettingsDeviceCallback(
    val fragment: SettingsDeviceFragment,
    val kind: Int,
) : (Any) -> Unit {

    override fun invoke(any: Any) {
        when (kind) {
            0 -> {
                val deviceSettingsResponse = any as DeviceSettingsResponse
                val settingsDeviceActivity = fragment.getSettingsDeviceActivity()
                // Without an activity the response is dropped untouched, with no validation and no
                // logging.
                if (settingsDeviceActivity != null) {
                    var informationMessage = deviceSettingsResponse.informationMessage
                    if (informationMessage == null) {
                        fragment.handleSettingsValidation(
                            deviceSettingsResponse.isInvalidate,
                            deviceSettingsResponse.shouldExitInstantiation
                        )
                        // Clearing the three fields means a second pass over this same object
                        // finds no message and forwards false and false.
                        deviceSettingsResponse.informationMessage = null
                        deviceSettingsResponse.isInvalidate = false
                        deviceSettingsResponse.shouldExitInstantiation = false
                    } else {
                        val settingsTransform = fragment.settingsTransform
                        // While the activity is not resumed only a warning is logged: validation
                        // is skipped, and the message and flags stay set on the response.
                        if (settingsDeviceActivity.isResumed()) {
                            showInformationDialog(settingsDeviceActivity, settingsDeviceActivity, settingsTransform, informationMessage,
                                { _ ->
                                    fragment.handleSettingsValidation(
                                        deviceSettingsResponse.isInvalidate,
                                        deviceSettingsResponse.shouldExitInstantiation
                                    )
                                    // These resets run inside the callback handed to the dialog
                                    // helper, so the response keeps its message and flags until
                                    // that callback fires.
                                    deviceSettingsResponse.informationMessage = null
                                    deviceSettingsResponse.isInvalidate = false
                                    deviceSettingsResponse.shouldExitInstantiation = false
                                }
                            )
                        } else {
                            settingsDeviceActivity.logger.logWarning("showInformationMessage: activity is not running, can not show information message")
                        }
                    }
                }
            }

            1 -> {
                val booleanValue = any as Boolean
                val settingsDeviceActivity2 = fragment.getSettingsDeviceActivity()
                // True shows the overlay and false cancels it; either way, on a live activity the
                // action bar is shown and the content frame made visible.
                if (booleanValue) {
                    if (settingsDeviceActivity2 != null) {
                        if (settingsDeviceActivity2.isFinishing()) {
                            settingsDeviceActivity2.logger.logError("Activity not live", null)
                        } else {
                            settingsDeviceActivity2.cancelable = false
                            try {
                                if (settingsDeviceActivity2.progressDialog != null) {
                                    // setCancelable(false) stops the back key from cancelling the
                                    // overlay dialog on its own.
                                    settingsDeviceActivity2.progressDialog.setCancelable(false)
                                    settingsDeviceActivity2.dialogManager.showDialog(settingsDeviceActivity2, settingsDeviceActivity2.progressDialog)
                                    settingsDeviceActivity2.logger.logDebug("Progress overlay shown")
                                } else {
                                    // With no progress dialog yet, the activity builds one first
                                    // and the same showDialog call follows.
                                    settingsDeviceActivity2.createProgressOverlay()
                                    settingsDeviceActivity2.dialogManager.showDialog(settingsDeviceActivity2, settingsDeviceActivity2.progressDialog)
                                }
                                val supportActionBar = settingsDeviceActivity2.supportActionBar
                                supportActionBar?.show()
                            } catch (e: Resources.NotFoundException) {
                                // A missing overlay layout is only logged; the content frame below
                                // is still made visible.
                                settingsDeviceActivity2.logger.logError("Given progress overlay layout in Consuming App is Not Found", null)
                            }
                            settingsDeviceActivity2.contentFrameView.visibility = View.VISIBLE
                        }
                    }
                } else if (settingsDeviceActivity2 != null) {
                    if (settingsDeviceActivity2.isFinishing()) {
                        settingsDeviceActivity2.logger.logError("Activity not live", null)
                    } else {
                        if (!settingsDeviceActivity2.isFinishing()) {
                            if (settingsDeviceActivity2.progressDialog != null) {
                                settingsDeviceActivity2.logger.logDebug("Progress overlay cancelled")
                                settingsDeviceActivity2.progressDialog.cancel()
                            }
                            val supportActionBar2 = settingsDeviceActivity2.supportActionBar
                            supportActionBar2?.show()
                        } else {
                            settingsDeviceActivity2.logger.logError("Activity not live", null)
                        }
                        settingsDeviceActivity2.contentFrameView.visibility = View.VISIBLE
                    }
                }
            }

            2 -> {
                (any as Unit)
                val logger = fragment.logger
                logger.logDebug("SettingsUpdateNotification: Received a device update notification")
                val settingsDeviceCoordinator = fragment.settingsDeviceCoordinator
                // The notification carries no data; it only asks the coordinator for a fresh load,
                // which the coordinator ignores while an earlier invalidation is still running.
                settingsDeviceCoordinator.invalidateSettings()
            }

            else -> {
                // False does nothing; true registers for device updates and then invalidates once
                // right away.
                if (any as Boolean) {
                    val logger2 = fragment.logger
                    logger2.logDebug("Fragment onResume: registering for device updates")
                    val settingsHandler = WelnoNixInitializer.getCompanionCapability()
                    // Without a companion capability, registration is skipped, yet the
                    // invalidation below still runs.
                    if (settingsHandler != null) {
                        val refreshSettingsUnit = fragment.refreshSettingsUnit
                        settingsHandler.logger.logDebug("registerUpdateNotification: Registered for device changes.")
                        settingsHandler.settingsUpdateLiveData = refreshSettingsUnit
                    }
                    val settingsDeviceCoordinator2 = fragment.settingsDeviceCoordinator
                    settingsDeviceCoordinator2.invalidateSettings()
                }
            }
        }
    }
}
