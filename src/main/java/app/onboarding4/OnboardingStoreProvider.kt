/*
 * In mode 0 this gives back the activity's view-model store, and in any other mode its default
 * creation extras, the two inputs a view-model lookup uses.
 */
package app.onboarding4

import com.garmin.account.onboarding.ui.OnboardingSettingsActivity

internal class OnboardingStoreProvider(
    private val activity: OnboardingSettingsActivity,
    private val mode: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (mode) {
            0 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
