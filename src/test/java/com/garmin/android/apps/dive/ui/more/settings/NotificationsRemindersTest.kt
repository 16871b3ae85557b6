package com.garmin.android.apps.dive.ui.more.settings

import android.os.Looper
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.retry.FetchAndScheduleGearRemindersTask
import com.garmin.android.apps.dive.managers.retry.TaskRetryManager
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import org.joda.time.DateTime
import signinstub.SignInServer
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.security.KeyStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 32: gear-service reminders turned off and on again on the notifications screen are scheduled anew, once the
 * server has taken the diver's preferences (a stand-in on this machine accepts them).
 */
@RunWith(AppTestRunner::class)
class NotificationsRemindersTest {

    private val stub = SignInServer("localhost", "diver", "pw", "Test Diver", "NL")

    @Test
    fun remindersTurnedOnAgainAreScheduledAnew() {
        val server = SignInServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(stub) as HttpsServer
        server.createContext("/notification-service/") { it.sendResponseHeaders(200, -1); it.close() }
        stub.start()
        val trust = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        trust.outputStream().use { out -> KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("s", stub.certificate) }.store(out, "pw".toCharArray()) }
        val settings = mapOf("dive.server.host" to stub.host, "javax.net.ssl.trustStore" to trust.path,
            "javax.net.ssl.trustStorePassword" to "pw", "javax.net.ssl.trustStoreType" to "PKCS12")
        settings.forEach { (k, v) -> System.setProperty(k, v) }
        try {
            TestAccounts.signIn()
            // Reminders were scheduled a moment ago, so a plain ensureScheduled would do nothing.
            PreferencesUtil.putStringPreference(LAST_SCHEDULED, DateTime().toString(), true)
            val screen = Robolectric.buildActivity(NotificationsActivity::class.java).create().start().resume().get()
            // What the screen shows once the diver's preferences have loaded.
            screen.viewModel.setPreferences(NotificationPreferences(true, true, false))
            shadowOf(Looper.getMainLooper()).idle()

            screen.serviceRemindersRow.toggleButton.performClick() // off
            shadowOf(Looper.getMainLooper()).idle()
            screen.onBackPressed()
            TestAccounts.await("the last-scheduled time to be cleared") {
                Unit.takeIf { PreferencesUtil.getStringPreference(LAST_SCHEDULED, true) == null }
            }

            // the saved off closed the screen; the diver opens it again and turns the reminders back on
            val again = Robolectric.buildActivity(NotificationsActivity::class.java).create().start().resume().get()
            again.viewModel.setPreferences(NotificationPreferences(true, false, false))
            shadowOf(Looper.getMainLooper()).idle()
            again.serviceRemindersRow.toggleButton.performClick() // on again
            shadowOf(Looper.getMainLooper()).idle()
            again.onBackPressed()
            // The stand-in serves no gear reminders, so the fetch fails and the task stays queued for a retry.
            TestAccounts.await("the reminder fetch to be queued") {
                TaskRetryManager.loadRequests().firstOrNull { it.task == FetchAndScheduleGearRemindersTask }
            }
        } finally {
            settings.keys.forEach(System::clearProperty)
            stub.stop()
        }
    }

    private companion object {
        const val LAST_SCHEDULED = "NotificationsLastScheduledKey"
    }
}
