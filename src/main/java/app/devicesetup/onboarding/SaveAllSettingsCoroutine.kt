package app.devicesetup.onboarding

import app.dive.util3.AppLogger
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.network.gc.api.GcDeviceSettingsApi
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SaveDeviceSettingsVM
import kotlinx.coroutines.CoroutineScope

/**
 * The body of a settings save of [SaveDeviceSettingsVM]: writes the user settings, then the device
 * settings. A failure is logged and ends the save, so the waiting caller goes on.
 */
class SaveAllSettingsCoroutine(
    private val userSettings: UserSettingsDto,
    @Suppress("UNUSED_PARAMETER") viewModel: SaveDeviceSettingsVM,
    private val deviceSettings: DeviceSettingsDto,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            GcUserProfileApi.setUserSettings(userSettings).await()
            GcDeviceSettingsApi.setDeviceSettings(deviceSettings).await()
        } catch (e: Exception) {
            AppLogger.error("SaveDeviceSettingsVM", "Failed to save the settings of device setup.", e)
        }
    }
}
