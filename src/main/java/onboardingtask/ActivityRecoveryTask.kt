package onboardingtask

import app.onboarding4.LoadUserSettingsLauncher
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity
import com.garmin.account.onboarding.ui.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope

/** The retry after loading the settings failed: loads them again, as the activity does at start. */
internal class ActivityRecoveryTask(
    private val model: OnboardingViewModel,
    private val activity: OnboardingSettingsActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadUserSettingsLauncher(model, activity)()
    }
}
