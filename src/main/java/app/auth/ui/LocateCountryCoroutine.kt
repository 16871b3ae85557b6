/*
 * Picks the authentication activity's next screen on resume. An active account leads to Continue
 * As and a stored country leads to Welcome. With neither, it runs LocateCountry on the IO
 * dispatcher and sets the preferred environment from the stored country before going to Welcome.
 */
package app.auth.ui

import app.util3.AuthenticationHelper
import app.auth3.Environment2
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import app.geolocation.country.LocateCountry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class LocateCountryCoroutine(
    private val activity: AuthenticationActivity
) {

    suspend fun run() {
        activity.logger.debug("onResume")
        AuthenticationHelper.evaluateAccountState(false)
        val activeAccount = AuthenticationHelper.getActiveAccount()
        // authConfig is overwritten with the lookup result even when it is null.
        activity.authConfig = activeAccount
        if (activeAccount != null) {
            // An active account exists: navigate to Continue As
            AuthenticationActivity.navigateToFlow(activity, AuthAction.CONTINUE_AS)
            return
        } else {
            // Mode 0 is Context.MODE_PRIVATE; the same file and key are read again after locating.
            if (activity.getSharedPreferences("geolocation_settings", 0).getString("keyCountry", null) != null) {
                // Country already known: go to Welcome
                AuthenticationActivity.navigateToFlow(activity, AuthAction.WELCOME)
                return
            } else {
                activity.logger.debug("onResume: calling 'locateMe'...")
                val accountName = AuthenticationHelper.accountNameLazyValue
                // The result is not used; the environment is chosen from the stored country below
                val locateMe = withContext(Dispatchers.IO, LocateCountry(activity, accountName, null))

                val userCountry = activity.getSharedPreferences("geolocation_settings", 0).getString("keyCountry", null)
                // Locale.CHINA.country is "CN" and the match ignores case, so a stored "cn" gives
                // CHINA, while "US" or a still-null country gives PROD.
                val deviceCountry = Locale.CHINA.country
                val currentUserEnvironment = if (deviceCountry.equals(userCountry, true)) {
                    Environment2.CHINA
                } else {
                    Environment2.PROD
                }
                activity.logger.debug("locateMe: env -> " + currentUserEnvironment.name)
                AuthenticationHelper.preferredUserEnvironment = currentUserEnvironment
                // If the activity left the resumed state while locating, navigation is skipped,
                // but the environment stays set.
                if (activity.isResumed) {
                    AuthenticationActivity.navigateToFlow(activity, AuthAction.WELCOME)
                }
            }
        }
    }
}
