package app.auth.ui

import android.app.Activity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import dialogs.DialogFactory

/**
 * Action 0 cancels and closes the activity; any other value shows the Continue As failure dialog.
 */
class ContinueAsFailureAction(
    private val activity: AuthenticationActivity,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> {
                activity.logger.debug("informUserContinueAsFailed")
                // Dismissed first so errorDialog holds only the new dialog.
                activity.dismissErrorDialog()
                activity.errorDialog = DialogFactory.showDialog(activity, activity.getString(2131954026), activity.getString(2131954017), AuthDismissListener(activity, 0))
            }
        }
    }
}
