/*
 * Fetches the settings of the paired device by its unit ID, throwing "No device" when no IDs or
 * unit ID exist.
 */
package app.devtest

import com.garmin.android.apps.dive.network.gc.api.GcDeviceSettingsApi
import app.devices4.PairedDeviceManager

class FetchDeviceSettingsCoroutine {
    suspend operator fun invoke(): Any? {
        return GcDeviceSettingsApi.getDeviceSettings(
            PairedDeviceManager.getDeviceIds()?.unitID
                ?: throw Exception("No device")
        )
    }
}
