package com.garmin.android.apps.dive.ui.more

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.network.NetworkMonitor
import app.preferences.PreferencesUtil
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 2: More → the account row → "Reset the app?" → Reset signs the diver out, clears the local data and starts again. */
@RunWith(AppTestRunner::class)
class ResetAppTest {

    @Test
    fun resetSignsOutClearsTheLocalDataAndStartsAtTheWelcomePage() {
        TestAccounts.signIn()
        val server = StandIn.start("{}")
        try {
            PreferencesUtil.putLongPreference("gearListLastUpdatedTimestamp", 4711L, true)
            // the country that the sign-in screen looked up before the diver signed in
            AuthenticationHelper.appContext.getSharedPreferences("geolocation_settings", 0).edit().putString("keyCountry", "NL").commit()
            resetDialog().findViewById<View>(R.id.dialog_first_button).performClick()
            // the sign-out hung here: the account listener, called at once on another thread, waited for this one
            assertFalse(AuthenticationHelper.isUserSignedIn(true))
            TestAccounts.await("the local data cleared") {
                PreferencesUtil.getLongPreference("gearListLastUpdatedTimestamp", true)?.takeIf { it == 0L }
            }
            val startup = Robolectric.buildActivity(StartupActivity::class.java, startedIntentOf(StartupActivity::class.java)).setup().get()
            val signIn = TestAccounts.await("the sign-in screen") { shadowOf(startup).nextStartedActivityForResult }
            assertEquals(AuthenticationActivity::class.java.name, signIn.intent.component!!.className)
            val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, signIn.intent).setup().get()
            TestAccounts.await("the Welcome page") { auth.supportFragmentManager.findFragmentByTag("WELCOME")?.takeIf { it.isResumed } }
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun offlineTheDialogSaysSoAndResetKeepsTheDiverSignedIn() {
        TestAccounts.signIn()
        NetworkMonitor.internetAvailable.value = false
        val dialog = resetDialog()
        assertEquals(dialog.context.getString(R.string.no_connection_text), dialog.findViewById<TextView>(R.id.dialog_message_text).text.toString())
        dialog.findViewById<View>(R.id.dialog_first_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AuthenticationHelper.isUserSignedIn(true))
    }

    private fun resetDialog(): Dialog {
        moreTab().requireView().findViewById<View>(R.id.more_account_row)!!.performClick()
        return ShadowDialog.getLatestDialog()
    }

    private fun moreTab(): Fragment {
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = MainIntentFactory.buildDefaultIntent(context, MainActivity.Tab.More)
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(R.id.navMore.toString())!!
    }

    private fun startedIntentOf(screen: Class<*>): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == screen.name) return next
        }
    }
}
