package app.ui.lambda2

import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentActivity

/**
 * Lambda for getting view model factory from activity
 */
class ViewModelFactoryGetter(private val activity: PrivacyConsentActivity) : () -> Any {
    override fun invoke(): Any {
        // Read on each invoke, so the factory current at call time is returned.
        return activity.defaultViewModelProviderFactory
    }
}
