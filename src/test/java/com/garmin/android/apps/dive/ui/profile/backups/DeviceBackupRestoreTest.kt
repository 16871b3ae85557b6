package com.garmin.android.apps.dive.ui.profile.backups

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.sun.net.httpserver.HttpsServer
import org.junit.Assert.assertEquals
import org.junit.Before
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

/**
 * Job 27: a backup restored from its details screen goes onto the diver's device (the server is asked for target, then
 * backup), and a device that cannot restore backups lists none.
 */
@RunWith(AppTestRunner::class)
class DeviceBackupRestoreTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val device = DeviceRecord(unitID = 222L, macAddress = "AA:BB:CC:DD:EE:22", displayName = "New watch", productNumber = "4442")
    private val backup = UserDeviceBackupDTO(null, 111L, 9L, "Old watch", "")

    @Before
    fun standIn() {
        answers.clear(); asked.clear()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
    }

    @Test
    fun restoreAsksForTheDiversDeviceFirst() {
        val intent = Intent(app, DeviceBackupDetailsActivity::class.java).putExtra("BackupKey", backup).putExtra("DeviceKey", device)
        val details = Robolectric.buildActivity(DeviceBackupDetailsActivity::class.java, intent).setup().get()
        val restore = details.getString(R.string.backup_restore)
        TestAccounts.await("the Restore button") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); click(details.window.decorView, restore).takeIf { it } }
        TestAccounts.await("the dialog's Restore") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (ShadowDialog.getLatestDialog()?.window?.decorView?.let { click(it, restore) } ?: false).takeIf { it } }
        val call = TestAccounts.await("the restore call") { asked.firstOrNull { it.startsWith("POST") } }
        assertEquals("POST /devicebackup-service/backup/restoreDevice/222/111", call)
    }

    @Test
    fun aDeviceThatCannotRestoreListsNoBackups() {
        answers["GET /device-service/deviceregistration/devices/222"] = """{"unitId":222,"wearableBackupRestoreCapable":false}"""
        answers["GET /devicebackup-service/backup/222"] = """[{"date":null,"deviceId":111,"deviceBackupId":9,"deviceName":"Old watch","deviceImageUrl":""}]"""
        AppHelpers.initPairing() // as the app does after sign-in: the device client is up, with no device connected
        val intent = Intent(app, DeviceBackupListActivity::class.java).putExtra("DeviceKey", device)
        val list = Robolectric.buildActivity(DeviceBackupListActivity::class.java, intent).setup().get()
        val backups = TestAccounts.await("the backups") { list.deviceMigrationViewModel.backupsFlow.value?.takeIf { it.isComplete } }
        assertEquals(null, backups.error)
        assertEquals(emptyList<UserDeviceBackupDTO>(), backups.result)
    }

    /** Clicks the Compose node under [root] that shows [text] and can be clicked; false when there is none. */
    private fun click(root: View, text: String): Boolean {
        if (root is RootForTest) {
            fun find(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.OnClick in it.config &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: n.children.firstNotNullOfOrNull { find(it) }
            find(root.semanticsOwner.rootSemanticsNode)?.let { it.config[SemanticsActions.OnClick].action!!(); return true }
        }
        return (root as? ViewGroup)?.let { g -> (0 until g.childCount).any { click(g.getChildAt(it), text) } } ?: false
    }

    /** One stand-in (one certificate) for the class, trusted by every HTTP client the app builds. */
    companion object {
        private val answers = ConcurrentHashMap<String, String>() // "METHOD /path" -> the stand-in's JSON answer
        private val asked = ConcurrentHashMap.newKeySet<String>()
        private val stub = SignInServer("localhost", "diver", "pw", "Test Diver", "NL").apply {
            // The services the backup screens call, on the stand-in server the phone trusts.
            val server = SignInServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(this) as HttpsServer
            for (service in listOf("/devicebackup-service/", "/device-service/")) server.createContext(service) { exchange ->
                val call = "${exchange.requestMethod} ${exchange.requestURI.path}".also { asked += it }
                val body = (answers[call] ?: "").toByteArray()
                exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        private val trust = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }.also { trust ->
            trust.outputStream().use { out -> KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("s", stub.certificate) }.store(out, "pw".toCharArray()) }
        }

        // Set for the whole class (its own test process): HTTP clients built at the app's start read the trust then.
        init {
            mapOf("dive.server.host" to stub.host, "javax.net.ssl.trustStore" to trust.path, "javax.net.ssl.trustStorePassword" to "pw",
                "javax.net.ssl.trustStoreType" to "PKCS12").forEach { (k, v) -> System.setProperty(k, v) }
        }
    }
}
