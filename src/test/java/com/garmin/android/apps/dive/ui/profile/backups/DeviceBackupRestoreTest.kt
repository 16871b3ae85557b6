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
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceMigrationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 27: the backup list opened for a device is headed by its name and lists the account's backups that it can take;
 * a row opens the backup's details, whose Restore sends the backup onto the device, and the restored dialog's OK
 * closes the details. A device that cannot restore backups lists none; a restore the servers refuse shows its error.
 * The details collect their restore state once, however often they are resumed.
 * (Compose draws only in the first test of a JVM that shows it, so the screens are driven in the first test by name.)
 */
@RunWith(AppTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DeviceBackupRestoreTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val device = DeviceRecord(unitID = 222L, macAddress = "AA:BB:CC:DD:EE:22", displayName = "New watch", productNumber = "4005")
    private lateinit var server: AppServer

    private fun start(restoreCapable: Boolean) {
        server = StandIn.start("""{"devices": [{"deviceId": 222, "displayName": "New watch", "wearableBackupRestoreCapable": $restoreCapable}],
            "backups": [{"date": "2024-05-01T10:00:00.000", "deviceId": 111, "deviceBackupId": 9, "deviceName": "Old watch", "deviceImageUrl": ""}]}""")
        TestAccounts.signIn()
        AppHelpers.initPairing() // as the app does after sign-in: the device client is up, with no device connected
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
    }

    @After
    fun stop() = StandIn.stop(server)

    /** The backup list opened for [device] (as its device page's backups row opens it), once it shows [text]. */
    private fun listShowing(text: String): DeviceBackupListActivity {
        val list = Robolectric.buildActivity(DeviceBackupListActivity::class.java,
            Intent(app, DeviceBackupListActivity::class.java).putExtra("DeviceKey", device)).setup().get()
        TestAccounts.await("\"$text\" on the list") { frames(); node(list.window.decorView, text) }
        return list
    }

    @Test
    fun aBackupRestoredOntoTheDeviceIsSent() {
        start(restoreCapable = true)
        val list = listShowing(app.getString(R.string.backup_list_device_name, "New watch"))
        click(list.window.decorView, "Old watch")
        val details = Robolectric.buildActivity(DeviceBackupDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val restore = details.getString(R.string.backup_restore)
        TestAccounts.await("the Restore button") { frames(); node(details.window.decorView, restore) }
        click(details.window.decorView, restore)
        TestAccounts.await("the dialog's Restore") { frames(); ShadowDialog.getLatestDialog()?.window?.decorView?.let { node(it, restore) } }
        click(ShadowDialog.getLatestDialog().window!!.decorView, restore)

        val ok = details.getString(android.R.string.ok)
        TestAccounts.await("the restored dialog") { frames(); ShadowDialog.getLatestDialog()?.window?.decorView?.let { node(it, ok) } }
        synchronized(server.store) {
            assertEquals("""[{"targetDeviceId":222,"backupDeviceId":111}]""", server.store.list("backupRestores").toString())
        }
        click(ShadowDialog.getLatestDialog().window!!.decorView, ok)
        assertTrue(details.isFinishing)
    }

    @Test
    fun aDeviceThatCannotRestoreListsNoBackups() {
        start(restoreCapable = false)
        val list = Robolectric.buildActivity(DeviceBackupListActivity::class.java,
            Intent(app, DeviceBackupListActivity::class.java).putExtra("DeviceKey", device)).setup().get()
        val backups = TestAccounts.await("the backups") { list.deviceMigrationViewModel.backupsFlow.value?.takeIf { it.isComplete } }
        assertEquals(null, backups.error)
        assertEquals(emptyList<UserDeviceBackupDTO>(), backups.result)
    }

    @Test
    fun aRestoreTheServersRefuseShowsItsError() {
        start(restoreCapable = true)
        synchronized(server.store) { server.store.remove("backups") { true } } // erased meanwhile, from another phone
        val backup = UserDeviceBackupDTO(null, 111L, 9L, "Old watch", "")
        val intent = Intent(app, DeviceBackupDetailsActivity::class.java).putExtra("BackupKey", backup).putExtra("DeviceKey", device)
        val details = Robolectric.buildActivity(DeviceBackupDetailsActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(details)[DeviceMigrationViewModel::class.java]
        model.restoreBackup(backup, device) // what the restore dialog's Restore runs
        TestAccounts.await("the restore error to be shown") { frames(); model.devicesFlow.value?.takeIf { it.error != null && it.hasDisplayedError } }
    }

    @Test
    fun aResumedDetailsScreenCollectsItsRestoreStateOnce() {
        start(restoreCapable = true)
        val intent = Intent(app, DeviceBackupDetailsActivity::class.java).putExtra("BackupKey", UserDeviceBackupDTO(null, 111L, 9L, "Old watch", ""))
        val controller = Robolectric.buildActivity(DeviceBackupDetailsActivity::class.java, intent).setup()
        repeat(2) { controller.pause().resume() } // the diver switches apps and comes back, twice
        frames()
        // Before the mend each resume added a collector that lived until the screen was destroyed: 3 here.
        assertEquals(1, ViewModelProvider(controller.get())[DeviceMigrationViewModel::class.java].devicesState.subscriptionCount.value)
    }

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The Compose node under [root] that shows [text], or null. */
    private fun node(root: View, text: String): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            ?: n.children.firstNotNullOfOrNull(::find)
        return (root as? RootForTest)?.let { find(it.semanticsOwner.rootSemanticsNode) }
            ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { node(g.getChildAt(it), text) } }
    }

    /** Clicks the node showing [text] (or the nearest clickable node around it). */
    private fun click(root: View, text: String) {
        generateSequence(node(root, text)!!) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }
}
