/*
 * Suspends the caller until SaveProfileImageCoroutine, and anything it starts in this scope,
 * finishes.
 */
package app.onboarding4

import com.garmin.account.onboarding.ui.OnboardingViewModel
import kotlinx.coroutines.coroutineScope

class SaveProfileImageLauncher(
    private val model: OnboardingViewModel
) {
    suspend operator fun invoke() {
        coroutineScope { SaveProfileImageCoroutine(model)() }
    }
}
