package devicetools

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.device.context.AbstractDeviceContext
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.more.settings.rts.DynamicSettingsLauncherActivity
import com.garmin.android.apps.dive.ui.profile.devices.NonPairedDeviceActivity

/**
 * Opens a device's screen: the settings of a paired device, or the screen of a device that is not
 * paired to this phone.
 */
object PairedDeviceLauncher {

    /**
     * Opens the settings of [device] through [launcher], so that the opening screen hears the
     * result; without a launcher the screen is started directly. [handler] is the opening screen's
     * state for this device.
     */
    fun launchPairedDevice(
        context: Context,
        device: DeviceRecord,
        launcher: ActivityResultLauncher<Intent>?,
        handler: AbstractDeviceContext?
    ) {
        val intent = Intent(context, DynamicSettingsLauncherActivity::class.java)
            .putExtra("RtsDeviceRecordKey", device)
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    /** Opens the screen of [device], which is not paired to this phone. */
    fun launchNonPairedDevice(context: Context, device: DeviceRecord) {
        context.startActivity(
            Intent(context, NonPairedDeviceActivity::class.java).putExtra("deviceKey", device)
        )
    }
}
