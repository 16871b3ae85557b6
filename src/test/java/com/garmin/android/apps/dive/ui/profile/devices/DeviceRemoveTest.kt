package com.garmin.android.apps.dive.ui.profile.devices

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.sun.net.httpserver.HttpsServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import signinstub.SignInServer
import java.io.File
import java.security.KeyStore
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/** Job 22: removing a device that is no primary device (no replacements) from its screen deletes it on the server and closes the screen. */
@RunWith(AppTestRunner::class)
class DeviceRemoveTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun removingADeviceWithoutReplacementsDeletesItAndCloses() {
        TestAccounts.signIn()
        AppHelpers.initPairing() // as the app does after sign-in: the device client is up, with no device connected
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val computer = DeviceRecord(unitID = 3400000022L, macAddress = "AA:BB:CC:DD:EE:22", displayName = "Reef computer", productNumber = "4005")
        val intent = Intent(app, DeviceActivity::class.java).putExtra("DeviceRecordKey", computer)
        val screen = Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get()
        TestAccounts.await("the registered devices") { screen.valmeRelViewModel.statusFlow.value?.result }

        shadowOf(screen).clickMenuItem(DeviceActivity.overflowMenuId)
        val dialog = TestAccounts.await("the removal dialog") {
            (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing && it.titleText == screen.getString(R.string.remove_device_title, "Reef computer") }
        }
        dialog.findViewById<View>(R.id.dialog_first_button).performClick()
        TestAccounts.await("the screen to close") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(true, "DELETE /device-service/deviceregistration/device/3400000022" in asked)
    }

    /** One stand-in (one certificate) for the class, trusted by every HTTP client the app builds. */
    companion object {
        private val asked = ConcurrentHashMap.newKeySet<String>()
        private val stub = SignInServer("localhost", "diver", "pw", "Test Diver", "NL").apply {
            val server = SignInServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(this) as HttpsServer
            for (service in listOf("/mobile-gateway/", "/device-service/")) server.createContext(service) { exchange ->
                val call = "${exchange.requestMethod} ${exchange.requestURI.path}".also { asked += it }
                val body = (if (call.endsWith("primary-training-device")) """{"RegisteredDevices":[{"unitId":3400000022}]}""" else "").toByteArray()
                exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        private val trust = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }.also { trust ->
            trust.outputStream().use { out -> KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("s", stub.certificate) }.store(out, "pw".toCharArray()) }
        }

        init {
            mapOf("dive.server.host" to stub.host, "javax.net.ssl.trustStore" to trust.path, "javax.net.ssl.trustStorePassword" to "pw",
                "javax.net.ssl.trustStoreType" to "PKCS12").forEach { (k, v) -> System.setProperty(k, v) }
        }
    }
}
