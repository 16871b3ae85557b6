package com.garmin.android.apps.dive.ui.home

import android.os.Looper
import app.consent2.ConsentRepository
import app.preferences.PreferencesUtil
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.sun.net.httpserver.HttpsServer
import consent.repository.ConsentSourceType
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import java.io.File
import java.security.KeyStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import signinstub.SignInServer

/**
 * Job 7: a diver whose product-improvement consent is still the default opt-out (upload consent given) is asked on
 * Home: the consent popup opens with the server's text.
 */
@RunWith(AppTestRunner::class)
class ProductImprovementPopupTest {

    private val stub = SignInServer("localhost", "diver", "pw", "Test Diver", "NL")

    @Test
    fun homeAsksForTheProductImprovementConsent() {
        val server = SignInServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(stub) as HttpsServer
        val text = """[{"consentTypeId":"DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE","locale":"en-US","version":"1","headline":"Help us improve"}]"""
        server.createContext("/consentTextServices/") { it.sendResponseHeaders(200, 0); it.responseBody.use { b -> b.write(text.toByteArray()) } }
        stub.start()
        val trust = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        trust.outputStream().use { out -> KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("s", stub.certificate) }.store(out, "pw".toCharArray()) }
        val settings = mapOf("dive.server.host" to stub.host, "javax.net.ssl.trustStore" to trust.path,
            "javax.net.ssl.trustStorePassword" to "pw", "javax.net.ssl.trustStoreType" to "PKCS12")
        settings.forEach { (k, v) -> System.setProperty(k, v) }
        try {
            TestAccounts.signIn()
            PreferencesUtil.putStringPreference("userProfileCountry", "NL", true)
            val prefs = ConsentRepository.getConsentPrefs()
            prefs.setUserOption(ConsentTypeId.DI_CONNECT_UPLOAD, ConsentUserOption.OPT_IN)
            prefs.markCustomerSource(ConsentTypeId.DI_CONNECT_UPLOAD)
            val improvement = ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE
            prefs.setUserOption(improvement, ConsentUserOption.OPT_OUT)
            prefs.preferences.edit().putString(improvement.key + "_consent_source_type", ConsentSourceType.DEFAULT.value).commit()

            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val intent = MainIntentFactory.buildDefaultIntent(AuthenticationHelper.appContext, MainActivity.Tab.Home)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val home = main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.Home.resourceId.toString()) as HomeFragment
            // Before the mend nothing fetched the consent (the view model's launch was empty): no popup ever opened.
            val popup = TestAccounts.await("the consent popup") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the clock stands still; the popup waits for it
                home.childFragmentManager.findFragmentByTag("ConsentPopupFragment") as? ConsentPopupFragment
            }
            assertEquals("Help us improve", popup.consentText.headline)
        } finally {
            settings.keys.forEach(System::clearProperty)
            stub.stop()
        }
    }
}
