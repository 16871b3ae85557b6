package com.garmin.android.apps.dive.ui

import android.os.Looper
import android.widget.TextView
import app.auth3.Environment2
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 6: a diver in the expired-consent region (China environment) whose privacy consent the server marks expired
 * opens Main: Home asks to renew the consent, with its text; Apply sends the grant.
 */
@RunWith(AppTestRunner::class)
class MainActivityExpiredConsentTest {
    @Test
    fun expiredConsentIsRenewedOnHome() {
        val server = StandIn.start("""{"consents": [{"consentTypeId": "DI_CONNECT_PRIVACY", "userOption": "opt-in", "sourceType": "EXPIRED",
            "consentEnforcementState": "HARD"}],
            "consentTexts": [{"consentTypeId": "DI_CONNECT_PRIVACY", "locale": "en-US", "version": "4", "headline": "Privacy, updated"}]}""")
        try {
            TestAccounts.signIn(Environment2.CHINA)
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            val intent = MainIntentFactory.buildDefaultIntent(AuthenticationHelper.appContext, MainActivity.Tab.Home) // as the start opens it
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val dialog = TestAccounts.await("the consent dialog") { (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing } }
            assertEquals(main.getString(R.string.consent_confirm), dialog.findViewById<TextView>(R.id.dialog_message_text).text.toString())

            dialog.findViewById<TextView>(R.id.dialog_first_button).performClick()
            val privacy = TestAccounts.await("the grant") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                server.store.find("consents", "consentTypeId", "DI_CONNECT_PRIVACY")?.takeIf { it.optString("sourceType") == "CUSTOMER" }
            }
            assertEquals("opt-in" to "4", privacy.getString("userOption") to privacy.getString("consentVersion"))
        } finally {
            StandIn.stop(server)
        }
    }
}
