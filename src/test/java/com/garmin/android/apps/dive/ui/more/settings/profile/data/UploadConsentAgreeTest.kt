package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.consent2.ConsentRepository
import app.settings.bridge.SettingsBridge
import app.util3.AuthenticationHelper
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.consent.ui.ConsentViewFragment
import com.garmin.android.consent.ui.view.ConsentScreenView
import consent.repository.ConsentTypeId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 5: at start-up (step 0) a diver whose upload consent is opted out gets the upload-consent screen with the
 * server's text: Agree (and yes to device upload) grants the consent and closes the screen; Do not agree asks to confirm, and confirming revokes
 * it, the data's deletion then waiting for the diver's confirmation.
 */
@RunWith(AppTestRunner::class)
class UploadConsentAgreeTest {

    private lateinit var server: AppServer

    @Before
    fun startStandIn() {
        server = StandIn.start("""{"consents": [{"consentTypeId": "DI_CONNECT_UPLOAD", "userOption": "opt-out", "sourceType": "CUSTOMER",
            "consentEnforcementState": "SOFT", "deleteStatus": "NOT_APPLICABLE"}],
            "consentTexts": [{"consentTypeId": "DI_CONNECT_UPLOAD", "locale": "en-US", "version": "7", "headline": "Upload your dives?",
                "consentCopyBlocks": [{"copy": "Your dives are kept in your account."}, {"copy": "You can stop at any time."}],
                "grantButton": "Agree", "rejectButton": "Do not agree"}]}""")
    }

    @After
    fun stopStandIn() = StandIn.stop(server)

    @Test
    fun agreeGrantsAndCloses() {
        val (screen, page) = openConsent()
        // the body's paragraphs one below the other, each on the screen
        frame()
        val body = page.findViewById<ViewGroup>(R.id.consent_body_container).children.map { it as TextView }.toList()
        assertEquals(listOf("Your dives are kept in your account.", "You can stop at any time."), body.map { it.text.toString() })
        assertTrue(body[1].top >= body[0].bottom && body.all { it.getGlobalVisibleRect(Rect()) })
        page.primaryButtonView.performClick()
        // the account's device upload is off: agreeing asks whether to turn it on too
        dialog { true }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestAccounts.await("the screen to close") { frame(); Unit.takeIf { screen.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("opt-in", upload().getString("userOption"))
        assertEquals(true, server.store.root.getBoolean("deviceSync"))
    }

    @Test
    fun doNotAgreeConfirmedRevokes() {
        val (screen, page) = openConsent()
        page.secondaryButtonView.performClick()
        val confirm = dialog { it.findViewById<TextView>(android.R.id.message)?.text == screen.getString(R.string.features_such_as_dive_logs) }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestAccounts.await("the revoke to be sent") { frame(); upload().optString("deleteStatus").takeIf { it == "NOT_CONFIRMED" } }
        assertEquals("opt-out", upload().getString("userOption"))
    }

    private fun dialog(which: (AlertDialog) -> Boolean) = TestAccounts.await("a dialog") {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && which(it) }
    }

    /** A frame: the shown dialog's window holds the buttons' messages back until one is drawn. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun upload() = server.store.find("consents", "consentTypeId", "DI_CONNECT_UPLOAD")!!

    /** Fetches the consent as StartupFlow step 0 does and opens the screen it starts for request 1009. */
    private fun openConsent(): Pair<UploadConsentActivity, ConsentScreenView> {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
        runBlocking { ConsentRepository.refreshConsentFor(ConsentTypeId.DI_CONNECT_UPLOAD, false) }
        val intent = SettingsBridge.createUploadConsentIntent(AuthenticationHelper.appContext,
            ConsentTypeId.DI_CONNECT_UPLOAD, true, nextActivityRequestCodeSerializable = 1009)
        val screen = Robolectric.buildActivity(UploadConsentActivity::class.java, intent).setup().get()
        val page = TestAccounts.await("the consent page") {
            screen.supportFragmentManager.executePendingTransactions()
            screen.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.let { children ->
                children.executePendingTransactions()
                children.fragments.firstOrNull { it is ConsentViewFragment && it.isResumed }
            }
        }
        val view = page.requireView().findViewById<ConsentScreenView>(R.id.consentScreenView)
        assertEquals("Upload your dives?", view.findViewById<TextView>(R.id.consent_headline_text).text.toString())
        return screen to view
    }
}
