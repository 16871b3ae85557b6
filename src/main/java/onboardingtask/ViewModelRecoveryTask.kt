package onboardingtask

import app.onboarding4.SaveSettingsLauncher
import com.garmin.account.onboarding.ui.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope

/** The retry after saving the settings failed: saves them again. */
class ViewModelRecoveryTask(
    private val model: OnboardingViewModel,
    private val userId: Int?,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SaveSettingsLauncher(model, userId)()
    }
}
