/*
 * Marks the device as the preferred tracker on the server, then clears the view model's preferred
 * flag only if that call returns without throwing.
 */
package app.devicesetup.pairing

import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PreferredDeviceViewModel

internal suspend fun PreferredDeviceViewModel.setPreferredTracker(deviceId: Long) {
    GcDeviceApi.setDeviceAsPreferredTrackerAsync(deviceId)
    preferred = false
}
