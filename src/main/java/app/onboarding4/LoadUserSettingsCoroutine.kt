/*
 * Loads the user's settings at the start of onboarding, then either shows the first step or ends
 * the flow early. The repository call depends on whether the model has a userId. The result is
 * written into the model's savedUserSettings and userSettings, and on the userId path also
 * deviceSettings, before buildStepList reads the model. SaveSettingsCoroutine later compares
 * against savedUserSettings to decide whether user settings must be sent.
 */
package app.onboarding4

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import onboardingerror.ActivityOnboardingError
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.account.onboarding.ui.OnboardingViewModel

class LoadUserSettingsCoroutine(
    private val model: OnboardingViewModel,
    private val appContext: Context
) {
    /**
     * Builds a separate snapshot from copies of userData and userSleep, so later edits to
     * userSettings do not change the saved baseline. The fourth argument is always null, so the
     * snapshot never carries that field.
     */
    private fun UserSettingsDto.copyForSaved(): UserSettingsDto {
        return UserSettingsDto(
            id,
            userData.copy(),
            userSleep?.copy(),
            null
        )
    }

    /**
     * With a userId, both user and device settings must load, otherwise the flow finishes with
     * -2000. Without one, a null result shows no step and fires no callback. Any exception but a
     * cancellation reports ActivityOnboardingError.
     */
    suspend operator fun invoke() {
        try {
            val userId = model.userId
            if (userId != null) {
                val settingsWithDevice = model.settingsRepository.fetchSettings(userId)
                // The baseline and userSettings come from the same fetch. A null first element
                // leaves any earlier baseline in place.
                settingsWithDevice.first?.let { model.savedUserSettings = it.copyForSaved() }
                model.userSettings = settingsWithDevice.first
                model.deviceSettings = settingsWithDevice.second
                if (model.userSettings != null && model.deviceSettings != null) {
                    // buildStepList receives the whole model, so userSettings and deviceSettings
                    // must already be assigned at this point.
                    model.stepList = OnboardingViewModel.buildStepList(model, appContext)
                    if (model.stepList.isEmpty()) {
                        model.onFinishedCallback(-2000)
                    } else {
                        model.showStep(0)
                    }
                } else {
                    model.onFinishedCallback(-2000)
                }
            } else {
                val userSettings = model.settingsRepository.fetchUserSettings()
                userSettings?.let {
                    model.savedUserSettings = it.copyForSaved()
                }
                model.userSettings = userSettings
                if (userSettings != null) {
                    model.stepList = OnboardingViewModel.buildStepList(model, appContext)
                    if (model.stepList.isEmpty()) {
                        model.onFinishedCallback(-2000)
                    } else {
                        model.showStep(0)
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            model.onErrorCallback(ActivityOnboardingError())
        }
    }
}
