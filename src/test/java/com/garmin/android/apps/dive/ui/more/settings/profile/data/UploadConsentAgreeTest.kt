package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.consent.ui.ConsentError
import app.consent.ui.ShowConsent
import app.consent2.ConsentRepository
import app.settings.bridge.SettingsBridge
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentFeatureFragment
import com.garmin.android.consent.ui.ConsentViewFragment
import com.garmin.android.consent.ui.view.ConsentScreenView
import com.sun.net.httpserver.HttpsServer
import consent.repository.ConsentTypeId
import java.io.File
import java.security.KeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import signinstub.SignInServer

/**
 * Job 5: at start-up the upload-consent screen takes the diver's answer (the consent service is a stand-in on this
 * machine): Agree grants the consent and closes the screen; Do not agree asks to confirm.
 */
@RunWith(AppTestRunner::class)
class UploadConsentAgreeTest {

    @Before
    fun startStandIn() = settings.forEach { (k, v) -> System.setProperty(k, v) }

    @After
    fun stopStandIn() = settings.keys.forEach(System::clearProperty)

    /** One stand-in (one certificate) for the class: the phone's TLS trust is read once per process. */
    companion object {
        private val stub = SignInServer("localhost", "diver", "pw", "Test Diver", "NL").apply {
            val server = SignInServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(this) as HttpsServer
            // The consent service takes the grant; it has no texts to give.
            server.createContext("/gdprconsent-service/") {
                it.sendResponseHeaders(if (it.requestURI.path.endsWith("/consent/grant")) 200 else 404, -1); it.close()
            }
            start()
        }
        private val trust = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }.also { trust ->
            trust.outputStream().use { out -> KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("s", stub.certificate) }.store(out, "pw".toCharArray()) }
        }
        private val settings = mapOf("dive.server.host" to stub.host, "javax.net.ssl.trustStore" to trust.path,
            "javax.net.ssl.trustStorePassword" to "pw", "javax.net.ssl.trustStoreType" to "PKCS12")
    }

    @Test
    fun agreeGrantsAndCloses() {
        val (screen, buttons) = openConsent()
        buttons.primaryButtonView.performClick()
        // Agree did nothing (and a granted consent never reached the screen)
        TestAccounts.await("the screen to close") { Unit.takeIf { screen.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun doNotAgreeAsksToConfirm() {
        val (screen, buttons) = openConsent()
        buttons.secondaryButtonView.performClick()
        // the confirmation never reached the screen
        TestAccounts.await("the revoke confirmation") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == screen.getString(R.string.features_such_as_dive_logs)
            }
        }
    }

    /** Opens the screen as StartupFlow step 0 does (request 1009) and shows the consent as a text load does. */
    private fun openConsent(): Pair<UploadConsentActivity, ConsentScreenView> {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
        ConsentRepository.getConsentPrefs().saveConsent(ConsentTypeId.DI_CONNECT_UPLOAD,
            ConsentDTO(0L, 0L, "guid-4711", null, "opt-out", "CUSTOMER", null, "DI_CONNECT_UPLOAD", null))
        val intent = SettingsBridge.createUploadConsentIntent(AuthenticationHelper.appContext,
            ConsentTypeId.DI_CONNECT_UPLOAD, true, nextActivityRequestCodeSerializable = 1009)
        val screen = Robolectric.buildActivity(UploadConsentActivity::class.java, intent).setup().get()
        val consent = TestAccounts.await("the consent fragment's text load") {
            screen.supportFragmentManager.executePendingTransactions()
            (screen.supportFragmentManager.fragments.firstOrNull { it is ConsentFeatureFragment && it.isResumed } as ConsentFeatureFragment?)
                ?.takeIf { it.viewModel.textData.value is ConsentError } // the stand-in serves no text
        }
        val text = ConsentTextDTO("DI_CONNECT_UPLOAD", "en-US", "1", null, null, "Upload?", null, null, null, null, null, null, null, null, null)
        consent.viewModel.textData.value = ShowConsent(true, text)
        val page = TestAccounts.await("the consent page") {
            consent.childFragmentManager.executePendingTransactions()
            consent.childFragmentManager.fragments.firstOrNull { it is ConsentViewFragment && it.isResumed }
        }
        return screen to page.requireView().findViewById(R.id.consentScreenView)
    }
}
