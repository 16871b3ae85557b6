/*
 * Runs one of two failure outcomes for an authentication activity, chosen by the action code. Code
 * 0 cancels and finishes the activity. Any other value logs, dismisses the current error dialog
 * and shows a continue-as failure dialog, whose dismissal goes to AuthDismissListener with code 0.
 */
package app.auth.ui

import android.app.Activity
import com.garmin.android.apps.dive.R
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import dialogs.DialogFactory

class ContinueAsFailureAction(
    private val activity: AuthenticationActivity,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                // The result is set before finish so the caller receives it.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> {
                activity.logger.debug("informUserContinueAsFailed")
                activity.dismissErrorDialog()
                activity.errorDialog = DialogFactory.showDialog(activity, activity.getString(R.string.f_2_string_096a), activity.getString(R.string.continue_as_failed_message), AuthDismissListener(activity, 0))
            }
        }
    }
}
