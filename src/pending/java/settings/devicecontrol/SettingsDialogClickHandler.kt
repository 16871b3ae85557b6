/*
 * Handles clicks on dialogs shown by a settings activity, with behaviour picked by i. With 0 it
 * starts the system request to enable Bluetooth, but only when the Bluetooth permission check
 * passes. Any other value opens a fixed web address with an ACTION_VIEW intent, but only when the
 * activity reports an internet connection. Either way the dialog is cancelled afterwards, so a
 * failed check simply closes it with no further action.
 */
package settings.devicecontrol

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import app.permissions.PermissionUtils

import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity

class SettingsDialogClickHandler(
    private val activity: SettingsBaseActivity,
    private val i: Int,
) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialogInterface: DialogInterface, i2: Int) {
        when (i) {
            0 -> {
                val defaultValue = SettingsBaseActivity.defaultValue
                val settingsBaseActivity = activity
                if (PermissionUtils.hasBluetoothPermission(settingsBaseActivity)) {
                    settingsBaseActivity.startActivity(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
                }
                dialogInterface.cancel()
            }

            else -> {
                val defaultValue2 = SettingsBaseActivity.defaultValue
                val settingsBaseActivity2 = activity
                if (settingsBaseActivity2.checkInternetConnection()) {
                    val intent  = Intent("android.intent.action.VIEW").apply {
                        setData(Uri.parse("https://support.example/sas/app/?productId=125677&contentId=9BcXLSQ4A22gasLarkUvH6"))
                    }
                    settingsBaseActivity2.startActivity(intent)
                }
                dialogInterface.cancel()
            }
        }
    }
}
