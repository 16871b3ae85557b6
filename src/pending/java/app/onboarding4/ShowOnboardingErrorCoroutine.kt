package app.onboarding4

import onboardingerror.OnboardingError
import app.support2.TaggedHolder
import app.dialog3.ReusableAlertDialogConfig
import com.garmin.account.onboarding.R
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda

internal class ShowOnboardingErrorCoroutine(
    private val activity: OnboardingSettingsActivity,
    private val error: OnboardingError,
) {
    fun run() {
        // Fails fast when the activity's error handler was never set up.
        activity.mOnboardingErrorHandler
        val func2 = SwitchingLambda(7, activity, error)
        // Shows an alert with the generic error text and retry and cancel buttons, passing func2,
        // which captures the activity and the error.
        TaggedHolder(
            3,
            ReusableAlertDialogConfig(
                null,
                activity.getString(R.string.fe_something_went_wrong),
                false,
                activity.getString(R.string.dialog_button_retry),
                activity.getString(R.string.dialog_button_cancel),
            ),
            androidx.room.c_2(func2, 3),
        ).showAlert(activity)
    }
}
