/*
 * Returns one device's settings, reading SettingsCache first and, on a miss, loading them over the
 * network into that cache.
 */
package app.settings6

import android.util.Log
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto

internal class FetchDeviceSettings(
    private val settingsCache: SettingsCache,
    private val deviceId: Long
) {
    suspend fun fetch(): DeviceSettingsDto? {
        settingsCache.deviceSettings?.let {
            return it
        }

        try {
            settingsCache.deviceSettings =
                settingsCache.networkHandler.getDeviceSettingsAsync(deviceId).await()

        } catch (e: java.lang.Exception) {
            // Cancellation is rethrown so the coroutine still stops. Other failures are only
            // logged, and the method then returns the cached value, which is null after a failed
            // first load.
            if (e is java.util.concurrent.CancellationException) throw e
            Log.e(TAG, "Failed to retrieve device settings", e)
        }

        return settingsCache.deviceSettings
    }

    companion object {
        private const val TAG = "SettingsCache"
    }
}
