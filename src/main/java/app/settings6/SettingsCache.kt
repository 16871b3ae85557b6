/*
 * fetchSettings loads user settings first and device settings second, and each comes from its
 * stored field when that field is set.
 */
package app.settings6

import com.garmin.account.onboarding.networking.OnboardingNetworkHandler
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import kotlinx.coroutines.supervisorScope

// Cache repeated network calls for settings
internal class SettingsCache(val networkHandler: OnboardingNetworkHandler) {
    var userSettings: UserSettingsDto? = null
    var deviceSettings: DeviceSettingsDto? = null

    suspend fun fetchSettings(deviceId: Long): Pair<UserSettingsDto?, DeviceSettingsDto?> {
        val userSettingsDto: UserSettingsDto? = fetchUserSettings()
        val deviceSettingsTask = supervisorScope { FetchDeviceSettings(this@SettingsCache, deviceId).fetch() }
        return Pair(userSettingsDto, deviceSettingsTask)
    }

    suspend fun fetchUserSettings(): UserSettingsDto? {
        // A null response is stored as null, so the next call asks the network again. Exceptions
        // from this call are not caught here and end fetchSettings too.
        return userSettings ?: networkHandler.getUserSettingsAsync().await().also {
            this.userSettings = it
        }
    }
}
