/*
 * Waits for the authentication helper's start callback and then runs deferred app initialization;
 * the other credential callbacks do nothing. On onStart2 it first removes itself from the helper's
 * listeners, so later start events do not rerun this work. It then initializes the Crashlytics,
 * feedback, Gncs and authentication components through AndroidX App Startup before calling
 * initProcess on the application.
 */
package app.startup2

import androidx.startup.AppInitializer
import app.adapters.AppHelpers
import app.auth3.AccountState
import app.auth3.Environment2
import app.util3.AccountType
import app.util3.AuthenticationHelper
import app.util3.CredentialCallback
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.initialization.app.CrashlyticsInitializer
import com.garmin.android.apps.dive.initialization.main.AuthenticationInitializer
import com.garmin.android.apps.dive.initialization.main.FeedbackInitializer
import com.garmin.android.apps.dive.initialization.main.GncsInitializer

class AppStartupListener: CredentialCallback {
    override fun onCredentialsReceived(account: AccountState, type: AccountType) {

    }

    override fun onSignOut() {
    }

    override fun onError(newEnv: Environment2) {
    }

    override fun onRefresh() {
    }

    override fun onStart2() {
        // Removing before initializing leaves this listener detached even if an initializer
        // throws.
        AuthenticationHelper.eventListeners.remove(this)

        DiveApp.appContext.run {
            AppInitializer.getInstance(AppHelpers.getAppContext()).initializeComponent(CrashlyticsInitializer::class.java)
            AppInitializer.getInstance(AppHelpers.getAppContext()).initializeComponent(FeedbackInitializer::class.java)
            AppInitializer.getInstance(AppHelpers.getAppContext()).initializeComponent(GncsInitializer::class.java)

            // Authentication is initialized last of the four, directly before initProcess. App
            // Startup does not create a component again if it is already initialized.
            AppInitializer.getInstance(AppHelpers.getAppContext()).initializeComponent(AuthenticationInitializer::class.java)
            (AppHelpers.getAppContext() as DiveApp).initProcess()
        }
    }
}
