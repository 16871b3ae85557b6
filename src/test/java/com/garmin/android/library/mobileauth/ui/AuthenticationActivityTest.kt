package com.garmin.android.library.mobileauth.ui

import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.library.mobileauth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 2: the launcher sends a diver who is not signed in to the sign-in screen. Without a network
 * connection, that screen opens on its Welcome page, shows its no-connection banner and keeps
 * "sign in" and "create account" disabled.
 */
@RunWith(AppTestRunner::class)
class AuthenticationActivityTest {

    @Test
    fun offlineSignInOpensOnWelcomeWithItsButtonsDisabled() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val signIn = TestAccounts.await("the sign-in screen") { shadowOf(startup).peekNextStartedActivityForResult() }
        assertEquals(AuthenticationActivity::class.java.name, signIn.intent.component!!.className)
        assertEquals(1000, signIn.requestCode)

        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, signIn.intent).setup().get()
        val page = TestAccounts.await("a disabled Welcome page") {
            (auth.supportFragmentManager.findFragmentByTag("WELCOME") as? WelcomeFrag)?.takeIf { it.view != null && !it.signInBtn.isEnabled }
        }
        assertFalse(page.createAccountBtn.isEnabled)
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.overlay_view)?.visibility)
    }
}
