package com.garmin.android.apps.dive.ui

import app.auth3.Environment2
import app.consent2.ConsentRepository
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.consent.data.api.model.ConsentDTO
import consent.repository.ConsentTypeId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 6: a diver in the expired-consent region (China environment) with an expired privacy consent
 * opens Main on the You tab. MainActivity publishes the consent for renewal and keeps the diver on Home.
 */
@RunWith(AppTestRunner::class)
class MainActivityExpiredConsentTest {
    @Test
    fun expiredConsentKeepsTheDiverOnHome() {
        TestAccounts.signIn(Environment2.CHINA)
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        // What the consent service stores for a privacy consent whose acceptance has expired.
        ConsentRepository.getConsentPrefs().saveConsent(ConsentTypeId.DI_CONNECT_PRIVACY,
            ConsentDTO(0L, 0L, "guid-4711", null, "opt-in", "EXPIRED", null, "DI_CONNECT_PRIVACY", null))
        val intent = MainIntentFactory.buildDefaultIntent(AuthenticationHelper.appContext, MainActivity.Tab.You)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val consents = TestAccounts.await("published consents") { main.expiredConsentViewModel.consents.value }
        assertEquals(setOf(ConsentTypeId.DI_CONNECT_PRIVACY), consents.keys)
        assertEquals(R.id.navHome, main.getNavigationView().selectedItemId)
        assertEquals(R.id.navHome, main.selectedItemId)
    }
}
