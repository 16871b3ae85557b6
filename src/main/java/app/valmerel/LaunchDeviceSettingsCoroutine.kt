package app.valmerel

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.dive.helpers.DiveHelpers
import app.dive.util3.AppLogger
import app.tsb.TsbRepository
import devicetools.PairedDeviceLauncher.launchNonPairedDevice
import devicetools.PairedDeviceLauncher.launchPairedDevice
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import app.device.context.AbstractDeviceContext

suspend fun launchDeviceSettings(
    context: Context,
    device: DeviceRecord,
    launcher: ActivityResultLauncher<Intent>?,
    settingsHelper: AbstractDeviceContext?
) {
    try {
        val migrationDevTag =
            TsbRepository.getDeviceMigrationState(
                device.unitID
            )
        // A device with a migration state goes to the TSB screen. Otherwise the paired-device flow
        // runs.
        if (migrationDevTag != null) {
            context.startActivity(
                DiveHelpers.createTsbIntent(
                    context,
                    migrationDevTag
                )
            )
        } else {
            launchPairedDevice(context, device, launcher, settingsHelper)
        }
    } catch (e: Exception) {
        AppLogger.warn2(
            "DeviceSettingsUtil",
            "launchDeviceSettings: Failed to get Tsb for device: $device",
            e
        )
        // An exception from the lookup or either launch inside the try ends up here, falling back
        // to the non-paired flow.
        launchNonPairedDevice(context, device)
    }
}
