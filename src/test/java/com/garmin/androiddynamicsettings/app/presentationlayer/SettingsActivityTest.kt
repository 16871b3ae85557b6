package com.garmin.androiddynamicsettings.app.presentationlayer

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.ui.SettingsTunnel
import com.garmin.androiddynamicsettings.app.R
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.security.KeyStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import settings.views.SettingRowView
import signinstub.SignInServer
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity as AppSettingsActivity

/**
 * Job 25: app Settings → "User settings" opens the dynamic settings screen on the user section, which shows the
 * user's settings rows once a stand-in on this machine has answered the settings and profile calls.
 */
@RunWith(AppTestRunner::class)
class SettingsActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stub = SignInServer("localhost", "diver", "pw", "Test Diver", "NL")

    @Test
    fun userSettingsRowOpensTheDynamicSettingsOnTheUserSection() {
        val server = SignInServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(stub) as HttpsServer
        answer(server, "/userprofile-service/userprofile/user-settings", """{"id":4711,"userData":{"weight":72500.0,
            "measurementSystem":"metric"},"userSleep":{"sleepTime":79200,"wakeTime":25200},"userSleepWindows":[]}""")
        answer(server, "/diving/graphql/query", """{"data":{"playerProfile":{"__typename":"PlayerProfile","hasDiveReadiness":false}}}""")
        stub.start()
        val trust = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        trust.outputStream().use { out -> KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("s", stub.certificate) }.store(out, "pw".toCharArray()) }
        val settings = mapOf("dive.server.host" to stub.host, "javax.net.ssl.trustStore" to trust.path,
            "javax.net.ssl.trustStorePassword" to "pw", "javax.net.ssl.trustStoreType" to "PKCS12")
        settings.forEach { (k, v) -> System.setProperty(k, v) }
        try {
            TestAccounts.signIn()
            PreferencesUtil.putStringPreference("custom_server_url", stub.host, true) // the profile query's server
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            val appSettings = Robolectric.buildActivity(AppSettingsActivity::class.java, Intent(app, AppSettingsActivity::class.java)).setup().get()
            appSettings.mBinding.settingsGoals.performClick()

            // The row first checks off the main thread that no account deletion is running.
            val started = TestAccounts.await("the dynamic settings to start") {
                generateSequence { shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == SettingsActivity::class.java.name }
            }
            assertEquals(SettingsTunnel.SettingsType.User.toString(), started.getStringExtra("DynamicSettingInitializer_Section"))

            val screen = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
            val rows = TestAccounts.await("the user settings rows") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame runs as the clock moves; until then the layout holds back the main-thread results
                screen.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()
                    ?.linearLayout?.children?.filterIsInstance<SettingRowView>()?.toList()?.takeIf { it.isNotEmpty() }
            }
            assertEquals(listOf(R.string.birth_day, R.string.height, R.string.weight, R.string.bed_time, R.string.wake_up_time, R.string.bottom_time)
                .map(app::getString), rows.map { it.titleTextView.text.toString() })
            assertEquals("72.5 kg", rows[2].subtitleTextView.text.toString())
        } finally {
            settings.keys.forEach(System::clearProperty)
            stub.stop()
        }
    }

    private fun answer(server: HttpsServer, path: String, json: String) = server.createContext(path) {
        val body = json.toByteArray()
        it.responseHeaders.add("Content-Type", "application/json")
        it.sendResponseHeaders(200, body.size.toLong())
        it.responseBody.use { out -> out.write(body) }
    }
}
