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
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceMigrationViewModel
import org.junit.After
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
 * Job 27: on the details screen a failed restore shows its error (BackupStateCollector kind 1) and the restored
 * dialog's OK closes the screen (BackupDialogAction kind 7); an "erase" request from the backup list runs the deletion.
 */
@RunWith(AppTestRunner::class)
class DeviceBackupStateTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val device = DeviceRecord(unitID = 222L, macAddress = "AA:BB:CC:DD:EE:22", displayName = "New watch", productNumber = "4442")
    private val backup = UserDeviceBackupDTO(null, 111L, 9L, "Old watch", "")

    @Before
    fun closedServer() {
        System.setProperty("dive.server.host", "localhost:1") // a closed port: calls fail fast
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
    }

    @After
    fun clear() { System.clearProperty("dive.server.host") }

    @Test
    fun failedRestoreShowsItsErrorAndRestoredOkClosesTheDetails() {
        val intent = Intent(app, DeviceBackupDetailsActivity::class.java).putExtra("BackupKey", backup).putExtra("DeviceKey", device)
        val details = Robolectric.buildActivity(DeviceBackupDetailsActivity::class.java, intent).setup().get()
        val restore = details.getString(R.string.backup_restore)
        TestAccounts.await("the Restore button") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); click(details.window.decorView, restore).takeIf { it } }
        TestAccounts.await("the dialog's Restore") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (ShadowDialog.getLatestDialog()?.window?.decorView?.let { click(it, restore) } ?: false).takeIf { it } }
        val model = ViewModelProvider(details)[DeviceMigrationViewModel::class.java]
        TestAccounts.await("the restore error to be shown") { model.devicesFlow.value?.takeIf { it.error != null && it.hasDisplayedError } }

        model.skipBackup() // a completed devices state, as after a restore that worked
        val ok = details.getString(android.R.string.ok)
        TestAccounts.await("the restored dialog's OK") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (ShadowDialog.getLatestDialog()?.window?.decorView?.let { click(it, ok) } ?: false).takeIf { it } }
        assertTrue(details.isFinishing)
    }

    @Test
    fun eraseRequestDeletesTheBackup() {
        val list = Robolectric.buildActivity(DeviceBackupListActivity::class.java, Intent(app, DeviceBackupListActivity::class.java)).setup().get()
        list.deviceMigrationViewModel.requestBackup(backup) // what the "erase and add" dialog's OK runs (DispatchAction kind 7)
        // the deletion clears the request when it ends (here: fails on the closed port); an empty launch never does
        TestAccounts.await("the deletion to end") { list.deviceMigrationViewModel.requestedBackupIds.takeIf { it.isEmpty() } }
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
}
