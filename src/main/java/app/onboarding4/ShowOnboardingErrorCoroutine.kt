package app.onboarding4

import onboardingerror.OnboardingDialogAction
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
        val func2 = SwitchingLambda(7, activity, error)
        // Shows an alert with the generic error text and retry and cancel buttons, passing func2,
        // which captures the activity and the error, the dialog's answer.
        TaggedHolder(
            3,
            ReusableAlertDialogConfig(
                null,
                activity.getString(R.string.fe_something_went_wrong),
                false,
                activity.getString(R.string.dialog_button_retry),
                activity.getString(R.string.dialog_button_cancel),
            ),
            { retry: Boolean -> func2(if (retry) OnboardingDialogAction.Retry else OnboardingDialogAction.Cancel) },
        ).showAlert(activity)
    }
}
