/*
 * Runs LoadUserSettingsCoroutine inside coroutineScope, so the caller suspends until the load and
 * any children it starts have completed.
 */
package app.onboarding4

import android.content.Context
import com.garmin.account.onboarding.ui.OnboardingViewModel
import kotlinx.coroutines.coroutineScope

class LoadUserSettingsLauncher(
    private val model: OnboardingViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        coroutineScope { LoadUserSettingsCoroutine(model, context)() }
    }
}
