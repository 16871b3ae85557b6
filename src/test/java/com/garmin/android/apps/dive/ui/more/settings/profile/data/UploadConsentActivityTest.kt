package com.garmin.android.apps.dive.ui.more.settings.profile.data

import app.consent2.ConsentRepository
import app.settings.bridge.SettingsBridge
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.ui.ConsentFeatureFragment
import consent.repository.ConsentTypeId
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 5: at start-up (step 0) a diver whose upload consent is opted out gets the upload-consent screen with its consent. */
@RunWith(AppTestRunner::class)
class UploadConsentActivityTest {
    @Test
    fun uploadConsentScreenShowsTheConsent() {
        System.setProperty("dive.server.host", "localhost:1")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            // What the consent service stores when it fetches an opted-out upload consent.
            ConsentRepository.getConsentPrefs().saveConsent(ConsentTypeId.DI_CONNECT_UPLOAD,
                ConsentDTO(0L, 0L, "guid-4711", null, "opt-out", "CUSTOMER", null, "DI_CONNECT_UPLOAD", null))
            // The intent StartupFlow step 0 starts for request 1009.
            val intent = SettingsBridge.createUploadConsentIntent(AuthenticationHelper.appContext,
                ConsentTypeId.DI_CONNECT_UPLOAD, true, nextActivityRequestCodeSerializable = 1009)
            val screen = Robolectric.buildActivity(UploadConsentActivity::class.java, intent).setup().get()
            // The consent fragment clears the consent actions before it observes them; that null crashed the screen.
            TestAccounts.await("the consent fragment") {
                screen.supportFragmentManager.executePendingTransactions() // frames are paused (see above)
                screen.supportFragmentManager.fragments.firstOrNull { it is ConsentFeatureFragment && it.isResumed }
            }
            assertFalse(screen.isFinishing)
        } finally {
            System.clearProperty("dive.server.host")
        }
    }
}
