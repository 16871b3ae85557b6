package com.garmin.android.apps.dive.ui

import android.app.Application
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentActivity
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 1 (and 5): the app starts from DiveApp and its launcher routes a signed-in diver by what the servers answer: a
 * new diver in a country that asks for them is shown the privacy consents with their texts; Continue grants them and
 * the start goes on to setting the full name.
 */
@RunWith(AppTestRunner::class)
class StartupActivityTest {

    @Test
    fun newDiverAcceptsThePrivacyConsentsAndTheStartGoesOn() {
        val server = StandIn.start("""{"account": {"username": "diver4711", "password": "pw", "country": "KR"},
            "consents": [{"consentTypeId": "DI_CONNECT_PRIVACY", "userOption": "opt-out", "sourceType": "DEFAULT", "consentEnforcementState": "SOFT"}],
            "consentTexts": [{"consentTypeId": "DI_CONNECT_PRIVACY", "locale": "en-US", "version": "3",
                "consentCopyBlocks": [{"copy": "We keep your dives private."}], "consentLinks": [{"text": "Privacy policy", "url": "https://example.org"}]}]}""")
        try {
            assertTrue(ApplicationProvider.getApplicationContext<Application>() is DiveApp)
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
            val started = TestAccounts.await("the privacy consents") { shadowOf(startup).nextStartedActivityForResult }
            assertEquals(PrivacyConsentActivity::class.java.name, started.intent.component!!.className)
            assertEquals(1001, started.requestCode)

            val consents = Robolectric.buildActivity(PrivacyConsentActivity::class.java, started.intent).setup().get()
            val title = TestAccounts.await("the consent's row") {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame lays the list out
                consents.findViewById<TextView>(R.id.title)
            }
            assertEquals("We keep your dives private.", title.text.toString())
            assertEquals("Privacy policy", consents.findViewById<TextView>(R.id.link).text.toString())
            consents.findViewById<CheckBox>(R.id.check).performClick()
            consents.findViewById<Button>(R.id.continue_button).performClick()
            TestAccounts.await("the consents to be sent") { Unit.takeIf { consents.isFinishing } }
            val privacy = server.store.find("consents", "consentTypeId", "DI_CONNECT_PRIVACY")!!
            assertEquals("opt-in" to "3", privacy.getString("userOption") to privacy.getString("consentVersion"))

            shadowOf(startup).receiveResult(started.intent, shadowOf(consents).resultCode, null)
            val next = TestAccounts.await("the next step") { shadowOf(startup).nextStartedActivityForResult }
            assertEquals(SetFullNameActivity::class.java.name, next.intent.component!!.className)
        } finally {
            StandIn.stop(server)
        }
    }
}
