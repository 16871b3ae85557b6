package menuactions

import androidx.lifecycle.lifecycleScope
import app.accessibility.RtsLogger
import app.accessibility.isResumed
import app.gear.list.DiveHelper
import app.message.DeviceSettingsResponse
import app.message.MenuChangeResponse
import app.settings10.BasicClickHelper
import com.garmin.android.apps.dive.R
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch
import settings.devicecontrol.SettingsDeviceCallback

/**
 * Handles the options-menu entries of the settings screen: a menu action is sent to the device as
 * a menu change, and its answer is handled like a settings response (exit or information message).
 * Entries of no menu type are handled as link options, like a row click.
 */
class MenuActionHandler : BasicClickHelper() {

    /** Handles the device's answer to a menu change for the given fragment. */
    val callback: (SettingsDeviceFragment, MenuChangeResponse) -> Unit = { fragment, response ->
        SettingsDeviceCallback(fragment, 0).invoke(
            DeviceSettingsResponse(
                shouldExitInstantiation = response.shouldEndInstantiation,
                informationMessage = response.informationMessage
            )
        )
    }

    fun handleLinkOptions(
        fragment: SettingsDeviceFragment,
        settingsViewModel: SettingsViewModel,
        viewComposition: Map<String, Any?>
    ) {
        handleClick(fragment, settingsViewModel, viewComposition)
    }

    companion object {
        val logger = RtsLogger("MenuActionHandler")

        fun performMenuAction(
            fragment: SettingsDeviceFragment,
            settingsViewModel: SettingsViewModel,
            compositionId: Int,
            menuId: Int,
            callback: (SettingsDeviceFragment, MenuChangeResponse) -> Unit = MenuActionHandler().callback
        ) {
            logger.logDebug("performMenuAction: composition $compositionId, menu $menuId")
            fragment.lifecycleScope.launch {
                val response = MenuChangeResponse.pool.handleMenuChange(compositionId, menuId)
                settingsViewModel.logger.logDebug("updateMenuItem: Response received for update menu item")
                callback(fragment, response)
            }
        }

        fun showDeviceNotConnected(
            fragment: SettingsDeviceFragment,
            type: String,
            viewComposition: Map<String, Any?>
        ) {
            // The message is the one of the other not-connected dialogs of this screen.
            logger.logWarning("$type: device is not connected, menu ${viewComposition["menuId"]} not sent")
            val activity = fragment.activity ?: return
            if (activity.isResumed()) {
                DiveHelper.showConfirmDialog(
                    activity,
                    null, activity.getString(R.string.devices_not_connected), Pair(activity.getString(R.string.home_onboarding_not_now), {}), null, 1010
                ).show()
            }
        }
    }
}
