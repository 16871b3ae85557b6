/*
 * Handles a device connection in two steps. It first records the device's firmware version through
 * the readiness DAO. It then sends a local ACTION_DEVICE_CONNECTED broadcast carrying the unit ID
 * and MAC address, which reaches receivers registered through DeviceBroadcastRegistry.
 */
package app.devicebroadcast

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapters.AppHelpers
import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.device.datatypes.DeviceProfile
import kotlinx.coroutines.CoroutineScope

internal class DeviceConnectedBroadcast(
        private val profile: DeviceProfile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If this database call throws, the broadcast below is never sent.
        DiveDatabaseAccess.getInstance().getReadinessDao().appendDeviceFirmwareVersion(
                profile.unitId,
                profile.softwareVersion.toString()
        )

        val intent = Intent("ACTION_DEVICE_CONNECTED").apply {
            putExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", profile.unitId)
            putExtra("EXTRA_DEVICE_CONNECTED_MAC_ADDRESS", profile.macAddress)
        }

        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent)
    }
}
