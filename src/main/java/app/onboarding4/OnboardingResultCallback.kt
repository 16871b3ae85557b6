/*
 * Takes results for the onboarding activity. Mode 0 sets the activity result and finishes it. Any
 * other mode shows an error dialog in a coroutine on the main dispatcher. Every call returns Unit.
 */
package app.onboarding4

import onboardingerror.OnboardingError
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnboardingResultCallback(
    private val activity: OnboardingSettingsActivity,
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * Mode 0 expects an Int result code or null; other modes expect an OnboardingError, and the cast
     * throws otherwise.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // A null result code falls back to -1, which is Activity.RESULT_OK.
                val resultCode = p1 as Int?
                activity.setResult(resultCode ?: -1)
                activity.finish()
            }
            else -> {
                val onboardingError = p1 as OnboardingError
                // The dialog is launched asynchronously, so invoke returns before the dialog
                // appears.
                activity.launch(Dispatchers.Main) {
                    ShowOnboardingErrorCoroutine(
                        activity,
                        onboardingError,
                    ).run()
                }
            }
        }
        return Unit
    }
}
