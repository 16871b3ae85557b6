/*
 * Uploads the profile image through the view model. If the upload throws, it logs a fixed message
 * instead, so the exception does not reach the caller.
 */
package app.onboarding4

import com.garmin.account.onboarding.ui.OnboardingViewModel

class SaveProfileImageCoroutine(
    private val model: OnboardingViewModel
) {
    suspend operator fun invoke() {
        try {
            OnboardingViewModel.uploadProfileImage(model)
        } catch (ex: Exception) {
            model.logger.error("Failed to save profile image in navigateNext")
        }
    }
}
