package com.garmin.android.apps.dive.ui.more.settings.profile.data

import app.consent.ui.ShowDeleteDataConfirmation
import app.consent2.ConsentRepository
import app.settings.bridge.SettingsBridge
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentDeleteDataConfirmFragment
import com.garmin.android.consent.ui.ConsentFeatureFragment
import consent.repository.ConsentTypeId
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 5: an upload consent whose data deletion waits for confirmation opens the delete-data confirmation without a crash. */
@RunWith(AppTestRunner::class)
class ConsentDeleteDataConfirmTest {
    @Test
    fun deleteDataConfirmationOpens() {
        System.setProperty("dive.server.host", "localhost:1")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
            ConsentRepository.getConsentPrefs().saveConsent(ConsentTypeId.DI_CONNECT_UPLOAD,
                ConsentDTO(0L, 0L, "guid-4711", null, "opt-out", "CUSTOMER", null, "DI_CONNECT_UPLOAD", null))
            val intent = SettingsBridge.createUploadConsentIntent(AuthenticationHelper.appContext,
                ConsentTypeId.DI_CONNECT_UPLOAD, true, nextActivityRequestCodeSerializable = 1009)
            val screen = Robolectric.buildActivity(UploadConsentActivity::class.java, intent).setup().get()
            val consent = TestAccounts.await("the consent fragment") {
                screen.supportFragmentManager.executePendingTransactions()
                screen.supportFragmentManager.fragments.firstOrNull { it is ConsentFeatureFragment && it.isResumed } as ConsentFeatureFragment?
            }
            // what the delete-data text load posts: the consent screen then shows the confirmation inside itself,
            // which observes the consent actions the consent screen has cleared to null
            val text = ConsentTextDTO("DI_CONNECT_UPLOAD", "en-US", "1", null, null, "Delete?", null, null, null, null, null, null, null, null, null)
            consent.viewModel.textData.value = ShowDeleteDataConfirmation(text, text, "diver@example.com")
            TestAccounts.await("the delete-data confirmation") {
                consent.childFragmentManager.executePendingTransactions()
                consent.childFragmentManager.fragments.firstOrNull { it is ConsentDeleteDataConfirmFragment && it.isResumed }
            }
            assertFalse(screen.isFinishing)
        } finally {
            System.clearProperty("dive.server.host")
        }
    }
}
