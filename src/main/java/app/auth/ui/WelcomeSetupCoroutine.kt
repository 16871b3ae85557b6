/*
 * Prepares the welcome fragment. It reads the preferred environment into region, then queues
 * main-thread updates for the region label, the environment label and the buttons. The buttons are
 * enabled only when there is a network connection.
 */
package app.auth.ui

import android.view.View
import app.auth.extensions.runOnUiThread
import app.auth3.Environment2
import app.ui.drag.ActionRunner
import app.util3.AuthenticationHelper
import app.util3.Utils2
import com.garmin.android.apps.dive.R
import com.garmin.android.library.mobileauth.ui.WelcomeFrag

class WelcomeSetupCoroutine(private val fragment: WelcomeFrag) {
    suspend fun invokeSuspend() {
        fragment.region = AuthenticationHelper.preferredUserEnvironment
        if (fragment.countrySelector.visibility == View.VISIBLE) {
            val resources = fragment.resources
            val string = fragment.getString(R.string.welcome_region_label)
            val label = Utils2.withRegionSuffix(resources, string, fragment.region)
            fragment.runOnUiThread { ActionRunner(22, fragment, label)() }
        }
        val currEnv: Environment2? = fragment.region
        // The environment label stays hidden only for a signed-out user on PROD or CHINA.
        // Authenticated users, and any other region including null, see it.
        if (!fragment.fragListener.isAuthenticated() && (currEnv == Environment2.PROD || currEnv == Environment2.CHINA)) {
            fragment.runOnUiThread(EnvironmentLabelAction(fragment, 0))
        } else {
            fragment.runOnUiThread(EnvironmentLabelAction(fragment, 1))
        }
        fragment.runOnUiThread(FragmentStateAction(1, fragment, Utils2.isNetworkConnected(fragment.requireContext())))
    }
}
