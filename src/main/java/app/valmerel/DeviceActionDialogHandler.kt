/*
 * Dialog button callback: button type 0 opens the device name as a URL, and any other type shows
 * the removal error dialog for that device.
 */
package app.valmerel

import android.app.Dialog
import android.content.Context
import app.dive.util3.WebUtil
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil

class DeviceActionDialogHandler(
    private val context: Context,
    private val deviceName: String,
    private val buttonType: Int
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        when (buttonType) {
            0 ->
                WebUtil.openUrl(
                    context,
                    deviceName
                )
            else ->
                DeviceRemovalUtil.showRemoveErrorDialog(
                    context,
                    deviceName
                )
        }
    }
}
