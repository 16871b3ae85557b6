package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.consent2.ConsentRepository
import app.settings.bridge.SettingsBridge
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.consent.ui.ConsentDeleteDataConfirmFragment
import com.garmin.android.consent.ui.ConsentViewFragment
import com.garmin.android.consent.ui.view.ConsentScreenView
import consent.repository.ConsentTypeId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 5 (and 32): Settings → Data → upload consent, opted in: opting out asks to confirm the deletion of the data with
 * the account's password; a wrong password is refused on the screen, the right one revokes the consent and the
 * deletion starts. A deletion that still waits for the diver's confirmation shows its text when the screen opens.
 */
@RunWith(AppTestRunner::class)
class ConsentDeleteDataConfirmTest {
    @Test
    fun deleteDataConfirmationChecksThePassword() {
        val server = start("opt-in", "NOT_APPLICABLE")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
            runBlocking { ConsentRepository.refreshConsentFor(ConsentTypeId.DI_CONNECT_UPLOAD, false) } // as the start fetches it
            // the Data screen's upload consent row
            val screen = Robolectric.buildActivity(UploadConsentActivity::class.java, Intent(AuthenticationHelper.appContext, UploadConsentActivity::class.java)).setup().get()
            val optOut = page<ConsentViewFragment>(screen)
            assertEquals("Stop uploading?", optOut.findViewById<TextView>(R.id.consent_headline_text).text.toString())
            optOut.primaryButtonView.performClick()

            val confirm = page<ConsentDeleteDataConfirmFragment>(screen)
            assertEquals("Delete your dive data?", confirm.findViewById<TextView>(R.id.consent_headline_text).text.toString())
            confirm.confirmationInputView.editText!!.setText("not-the-password")
            confirm.primaryButtonView.performClick()
            val refused = TestAccounts.await("the refusal") { frame(); confirm.confirmationInputView.error?.toString() }
            assertEquals(screen.getString(R.string.consent_delete_data_confirmation_input_error), refused)
            assertEquals("opt-in", upload(server).getString("userOption"))

            confirm.confirmationInputView.editText!!.setText("pw")
            confirm.primaryButtonView.performClick()
            TestAccounts.await("the revoke") { frame(); upload(server).optString("deleteStatus").takeIf { it == "IN_PROGRESS" } }
            assertEquals("opt-out", upload(server).getString("userOption"))
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun aDeletionAwaitingConfirmationShowsTheDeletionText() {
        val server = start("opt-out", "NOT_CONFIRMED")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
            runBlocking { ConsentRepository.refreshConsentFor(ConsentTypeId.DI_CONNECT_UPLOAD, false) } // as the start fetches it
            // StartupFlow step 0 opens the screen for request 1009 (the deletion blocks the app until it is settled)
            val intent = SettingsBridge.createUploadConsentIntent(AuthenticationHelper.appContext,
                ConsentTypeId.DI_CONNECT_UPLOAD, true, nextActivityRequestCodeSerializable = 1009)
            val screen = Robolectric.buildActivity(UploadConsentActivity::class.java, intent).setup().get()
            val deletion = page<ConsentViewFragment>(screen)
            assertEquals("Your dive data will be deleted", deletion.findViewById<TextView>(R.id.consent_headline_text).text.toString())
        } finally {
            StandIn.stop(server)
        }
    }

    private fun start(option: String, deleteStatus: String) = StandIn.start("""{"consents": [{"consentTypeId": "DI_CONNECT_UPLOAD",
        "userOption": "$option", "sourceType": "CUSTOMER", "consentEnforcementState": "SOFT", "deleteStatus": "$deleteStatus"}],
        "consentTexts": [{"consentTypeId": "DI_CONNECT_UPLOAD", "locale": "en-US", "version": "7", "headline": "Upload your dives?", "revokeHeadline": "Stop uploading?"},
            {"consentTypeId": "DI_CONNECT_DATA_DELETION", "locale": "en-US", "version": "1", "headline": "Your dive data will be deleted"},
            {"consentTypeId": "DI_CONNECT_DATA_DELETION_CONFIRMATION", "locale": "en-US", "version": "2", "headline": "Delete your dive data?"}],
        "email": {"emailAddress": "diver@example.com"}}""")

    private fun upload(server: appserver.AppServer) = server.store.find("consents", "consentTypeId", "DI_CONNECT_UPLOAD")!!

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The consent screen's page of type [T], once it is shown. */
    private inline fun <reified T : androidx.fragment.app.Fragment> page(screen: UploadConsentActivity): ConsentScreenView =
        TestAccounts.await("the ${T::class.simpleName} page") {
            frame()
            screen.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.let { children ->
                children.executePendingTransactions()
                children.fragments.firstOrNull { it is T && it.isResumed }
            }
        }.requireView().findViewById(R.id.consentScreenView)
}
