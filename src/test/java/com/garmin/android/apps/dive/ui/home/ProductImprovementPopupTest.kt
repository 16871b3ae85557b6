package com.garmin.android.apps.dive.ui.home

import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import app.consent2.ConsentRepository
import app.dive.util3.SsoUtil
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import consent.repository.ConsentTypeId
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 7: a diver whose product-improvement consent is still the default opt-out (upload consent given) is asked on
 * Home: the consent popup opens with the server's text, and its grant button sends the grant.
 */
@RunWith(AppTestRunner::class)
class ProductImprovementPopupTest {

    @Test
    fun homeAsksForTheProductImprovementConsent() {
        val server = StandIn.start("""{"consents": [
            {"consentTypeId": "DI_CONNECT_UPLOAD", "userOption": "opt-in", "sourceType": "CUSTOMER", "consentEnforcementState": "SOFT"},
            {"consentTypeId": "DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE", "userOption": "opt-out", "sourceType": "DEFAULT", "consentEnforcementState": "SOFT"}],
            "consentTexts": [{"consentTypeId": "DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE", "locale": "en-US", "version": "1",
                "headline": "Help us improve", "grantButton": "Allow", "rejectButton": "Not now"}]}""")
        try {
            TestAccounts.signIn()
            // what the start fetched (the country, the consents)
            runBlocking {
                SsoUtil.updateUserCountry()
                listOf(ConsentTypeId.DI_CONNECT_UPLOAD, ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE).forEach { ConsentRepository.refreshConsentFor(it, false) }
            }
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            val intent = MainIntentFactory.buildDefaultIntent(AuthenticationHelper.appContext, MainActivity.Tab.Home)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val home = main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.Home.resourceId.toString()) as HomeFragment
            val popup = TestAccounts.await("the consent popup") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the clock stands still; the popup waits for it
                home.childFragmentManager.findFragmentByTag("ConsentPopupFragment") as? ConsentPopupFragment
            }
            assertEquals("Help us improve", popup.requireView().findViewById<TextView>(R.id.step_instruction).text.toString())
            val grant = popup.requireView().findViewById<TextView>(R.id.nav_next_button)
            assertEquals("Allow", grant.text.toString())
            grant.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            TestAccounts.await("the grant") {
                server.store.find("consents", "consentTypeId", "DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE")?.takeIf { it.optString("userOption") == "opt-in" }
            }
        } finally {
            StandIn.stop(server)
        }
    }
}
