package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth2.SignedInAccountStore
import app.auth2.SystemAccountManager
import app.deeplink.TsbDeepLinkParser
import app.tsb.TsbNavigator
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 29: a diver without an account answers the sign-in screen with "use the S1 without an account" (result 1 of
 * request 1000); the launcher opens the S1 setup wizard, which stays open for the signed-out diver and first asks
 * for the location permission.
 */
@RunWith(AppTestRunner::class)
class TsbSetupActivityTest {

    @Test
    fun signInAnsweredWithoutAnAccountOpensTheS1Setup() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
        // No account on the phone and none kept in the sign-in library's store.
        SystemAccountManager.removeAccount(AuthenticationHelper.appContext)
        shadowOf(Looper.getMainLooper()).idle()
        SignedInAccountStore.prefs.edit().remove("signedin.account").remove("is.signin.fallback").commit()
        assertFalse(AuthenticationHelper.isUserSignedIn(true))
        TsbNavigator.tsbChecked = false
        TsbDeepLinkParser.lastNetworkInfo = null
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val signIn = TestAccounts.await("the sign-in request") { shadowOf(startup).peekNextStartedActivityForResult() }
        // The sign-in screen, in its portrait or landscape form.
        assertTrue(signIn.intent.component!!.className.startsWith(AuthenticationActivity::class.java.name))
        assertEquals(1000, signIn.requestCode)

        shadowOf(startup).receiveResult(signIn.intent, 1, null)
        val setupIntent = startedIntentOf(TsbSetupActivity::class.java)
        assertNotNull("the launcher did not open the S1 setup", setupIntent)
        assertFalse(setupIntent!!.getBooleanExtra("fromQRKey", true))

        val setup = Robolectric.buildActivity(TsbSetupActivity::class.java, setupIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the signed-out diver was sent back to the launcher", setup.isFinishing)
        assertTrue(setup.supportFragmentManager.findFragmentByTag("TsbPrereqsSteps") is TsbPrereqsFragment)
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(setup).lastRequestedPermission?.requestedPermissions
        )
        System.clearProperty("dive.server.host")
    }

    private fun startedIntentOf(screen: Class<*>): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == screen.name) return next
        }
    }
}
