package app.ui.lambda2

import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentActivity

/**
 * Lambda for getting the view model store (0) or the default creation extras from activity
 */
class ViewModelOwnerGetter(
    private val activity: PrivacyConsentActivity,
    private val matcher: Int
) : () -> Any {
    override fun invoke(): Any {
        // Only 0 selects the view model store; every other matcher value returns the default
        // creation extras.
        return when (matcher) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
