package com.garmin.android.apps.dive.ui.gear.list

import android.content.Intent
import android.os.Looper
import app.auth3.Environment2
import app.consent2.ConsentRepository
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.consent.data.api.model.ConsentDTO
import consent.repository.ConsentTypeId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 6: in the expired-consent region a diver whose privacy consent has expired (just fetched) is sent back to the
 * start, where the consent is asked again, when a screen such as the gear list opens.
 */
@RunWith(AppTestRunner::class)
class GearListConsentGateTest {
    @Test
    fun expiredConsentSendsTheDiverToTheStart() {
        val server = StandIn.start("""{}""")
        try {
            TestAccounts.signIn(Environment2.CHINA)
            // What the consent service stores for a privacy consent whose acceptance has expired.
            ConsentRepository.getConsentPrefs().saveConsent(ConsentTypeId.DI_CONNECT_PRIVACY,
                ConsentDTO(0L, 0L, "guid-4711", null, "opt-in", "EXPIRED", null, "DI_CONNECT_PRIVACY", null))
            ConsentRepository.getConsentPrefs().saveConsent(ConsentTypeId.DI_CONNECT_DIVE_PRIVACY,
                ConsentDTO(0L, 0L, "guid-4711", null, "opt-in", "CUSTOMER", null, "DI_CONNECT_DIVE_PRIVACY", null))
            val intent = Intent(AuthenticationHelper.appContext, GearListActivity::class.java)
            val gear = Robolectric.buildActivity(GearListActivity::class.java, intent).create().start().resume().get()
            shadowOf(Looper.getMainLooper()).idle()
            // the gate read the consents fetched over a day ago where it means the expired ones: the list stayed open
            assertTrue(gear.isFinishing)
            assertEquals(StartupActivity::class.java.name, shadowOf(gear).nextStartedActivity?.component?.className)
        } finally {
            StandIn.stop(server)
        }
    }
}
