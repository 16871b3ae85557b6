/*
 * Dialog dismiss listener whose kind picks what happens next on an AuthenticationActivity. Kind 0
 * posts AuthActivityTask kind 3 at the front of the main handler's queue, and that task removes
 * the system account. Kind 1 returns to the welcome flow. Any other kind swaps the preferred
 * environment between PROD and the China environments, saves the matching country code, and then
 * returns to the welcome flow.
 */
package app.auth.ui

import android.content.Context
import android.content.DialogInterface
import app.auth3.Environment2
import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import java.util.Locale

class AuthDismissListener(private val activity: AuthenticationActivity, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                activity.getMainHandler().postAtFrontOfQueue(AuthActivityTask(activity, 3))
            }
            1 -> AuthenticationActivity.navigateToFlow(activity, AuthAction.WELCOME)
            else -> {
                // Switch between the global and the China environment
                val currEnv = AuthenticationHelper.preferredUserEnvironment
                // CHINA_TEST also maps to PROD. Any other environment is left as it is, and only
                // the navigation below runs.
                if (currEnv == Environment2.PROD) {
                    AuthenticationHelper.preferredUserEnvironment = Environment2.CHINA

                    val countryCode = Locale.CHINA.country
                    activity.getSharedPreferences("geolocation_settings", Context.MODE_PRIVATE).edit().putString("keyCountry", countryCode).commit()
                } else if (currEnv == Environment2.CHINA || currEnv == Environment2.CHINA_TEST) {
                    AuthenticationHelper.preferredUserEnvironment = Environment2.PROD

                    val countryCode = Locale.US.country
                    activity.getSharedPreferences("geolocation_settings", Context.MODE_PRIVATE).edit().putString("keyCountry", countryCode).commit()
                }
                AuthenticationActivity.navigateToFlow(activity, AuthAction.WELCOME)
            }
        }
    }
}
