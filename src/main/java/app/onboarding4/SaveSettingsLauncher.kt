/*
 * Suspends the caller until SaveSettingsCoroutine finishes for the given userId, including any
 * children it starts in this scope.
 */
package app.onboarding4

import com.garmin.account.onboarding.ui.OnboardingViewModel
import kotlinx.coroutines.coroutineScope

class SaveSettingsLauncher(
    private val model: OnboardingViewModel,
    private val userId: Int?
) {
    suspend operator fun invoke() {
        coroutineScope { SaveSettingsCoroutine(model, userId)() }
    }
}
