/*
 * Runnable that runs an action on an AuthenticationActivity, chosen by kind. Kind 1 replaces any
 * open error dialog with an environment-changed dialog. Kind 2 closes the dialog and finishes the
 * activity with result code 2. Any kind other than 0, 1 or 2 removes the system account.
 */
package app.auth.ui

import app.auth2.SystemAccountManager
import com.garmin.android.apps.dive.R
import dialogs.DialogFactory
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag

class AuthActivityTask(private val activity: AuthenticationActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                with(activity.supportFragmentManager.findFragmentByTag("CREATE_ACCOUNT")) {
                    if (this != null) {
                        this as MobileAuthAbstractWebFrag
                    }
                }
            }
            1 -> {
                activity.dismissErrorDialog()
                val title = activity.getString(R.string.auth_environment_changed_title)
                val message = activity.getString(R.string.auth_environment_changed_message)
                // Dismissing this dialog runs AuthDismissListener kind 2, which switches the
                // environment and goes back to the welcome flow.
                activity.errorDialog = DialogFactory.showDialog(activity, title, message, AuthDismissListener(activity, 2))
            }
            2 -> {
                activity.dismissErrorDialog()
                activity.setResult(2)
                activity.finish()
            }
            else -> SystemAccountManager.removeAccount(activity)
        }
    }
}
