/*
 * Handles a click on the settings error dialog by kind: kind 0 finishes the fragment's activity if
 * it still has one, closing the screen after onSettingsLoadFailed. Any other kind opens
 * composition 36352 through SettingsBridge.startWelnoNix.
 */
package settings.devicecontrol

import android.content.DialogInterface

import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment

import app.settings.bridge.SettingsBridge

class SettingsErrorDialogListener(
    private val fragment: SettingsDeviceFragment,
    private val kind: Int,
) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialogInterface: DialogInterface, i: Int) {
        if (kind != 0) {
            val context = fragment.requireContext()
            SettingsBridge.startWelnoNix(context, 36352)
            return
        }
        fragment.getSettingsDeviceActivity()?.let { settingsDeviceActivity ->
            settingsDeviceActivity.finish()
        }
    }
}
