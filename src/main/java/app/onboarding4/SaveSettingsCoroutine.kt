/*
 * Sends the onboarding answers to the server, then reports completion. Device settings go only
 * when the model has a userId and a Boolean dndEnabled answer. User settings go only when the
 * rebuilt settings differ from the baseline saved at load. Both requests start before the image
 * upload, and the constructor's userId is passed to onFinishedCallback.
 */
package app.onboarding4

import onboardingerror.ViewModelOnboardingError
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.ui.OnboardingViewModel
import kotlinx.coroutines.Deferred
import kotlin.coroutines.cancellation.CancellationException

class SaveSettingsCoroutine(
    private val model: OnboardingViewModel,
    private val userId: Int?
) {
    suspend operator fun invoke() {
        try {
            val modelUserId = model.userId
            var deviceSettingsDef: Deferred<*>? = null
            if (modelUserId != null) {
                // A missing answer, or one that is not a Boolean, gives null, and then no device
                // request is made.
                val dndSetting = model.stepAnswers["dndEnabled"] as? Boolean
                val deviceSettings =
                    if (dndSetting != null) DeviceSettingsDto(
                        model.deviceSettings!!.deviceId,
                        dndSetting
                    ) else null
                deviceSettingsDef = deviceSettings?.let {
                    model.networkHandler.setDeviceSettingsAsync(
                        it
                    )
                }
            }
            val userSettings = OnboardingViewModel.buildUserSettings(model)
            // The != check calls equals. For example, if the user kept every loaded value, no user
            // settings request is made.
            val userSettingsDef = if (userSettings != model.savedUserSettings) {
                model.networkHandler.setUserSettingsAsync(userSettings)
            } else {
                null
            }
            // The requests run while the image uploads. Awaiting afterwards turns their failures
            // into ViewModelOnboardingError before onFinishedCallback.
            OnboardingViewModel.uploadProfileImage(model)
            deviceSettingsDef?.await()
            userSettingsDef?.await()
            model.onFinishedCallback(userId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            model.onErrorCallback(ViewModelOnboardingError())
        }
    }
}
