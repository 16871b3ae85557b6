package app.valmerel

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.DeviceIntents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.device.context.AbstractDeviceContext

/**
 * Opens a device's list and settings screens. Work started here runs in [scope], which outlives
 * the screen that starts it.
 */
object DeviceSettingsUtil {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Opens the device list, set to show the settings of [device]. */
    fun launchDeviceList(context: Context, device: DeviceRecord?) {
        context.startActivity(DeviceIntents.createIntent(context, device))
    }

    /** Opens the settings screen that fits [device]; see the suspending [app.valmerel.launchDeviceSettings]. */
    fun launchDeviceSettings(
        context: Context,
        device: DeviceRecord,
        launcher: ActivityResultLauncher<Intent>?,
        settingsHelper: AbstractDeviceContext?
    ) {
        scope.launch { app.valmerel.launchDeviceSettings(context, device, launcher, settingsHelper) }
    }

    /** Shows [message] about [device] in a dialog titled with the device's name. */
    fun showDeviceDialog(context: Context, device: DeviceRecord, message: String?) {
        AlertDialog.Builder(context)
            .setTitle(device.displayName)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
