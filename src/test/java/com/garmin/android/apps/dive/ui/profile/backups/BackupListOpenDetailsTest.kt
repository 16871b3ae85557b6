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
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 27: the backup list opened for a device is headed by the device's name, and a row opens that backup's details
 * screen for the device.
 */
@RunWith(AppTestRunner::class)
class BackupListOpenDetailsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val device = DeviceRecord(unitID = 222L, macAddress = "AA:BB:CC:DD:EE:22", displayName = "New watch", productNumber = "4442")
    private val backup = UserDeviceBackupDTO(null, 111L, 9L, "Old watch", "")

    @After
    fun clear() { System.clearProperty("dive.server.host") }

    /** The list opened for [device], once its load has ended with one backup; then the node showing [text]. */
    private fun listShowing(text: String): Pair<DeviceBackupListActivity, SemanticsNode> {
        System.setProperty("dive.server.host", "localhost:1") // a closed port: calls fail fast
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val list = Robolectric.buildActivity(DeviceBackupListActivity::class.java,
            Intent(app, DeviceBackupListActivity::class.java).putExtra("DeviceKey", device)).setup().get()
        val model = list.deviceMigrationViewModel
        TestAccounts.await("the backup load to end") { model.backupsFlow.value?.takeIf { it.isComplete } }
        model.backupsState.value = ServerResponse(result = listOf(backup)) // as a load that found one backup
        return list to TestAccounts.await("\"$text\" on the list") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find(composeRoot(list.window.decorView)!!.semanticsOwner.rootSemanticsNode, text)
        }
    }

    @Test
    fun rowOpensTheBackupDetails() {
        val (list, name) = listShowing("Old watch")
        // without a click path the row's nodes carry no OnClick: first() throws
        generateSequence(name) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(DeviceBackupDetailsActivity::class.java.name, started?.component?.className)
        assertEquals(backup, IntentCompat.getParcelableExtra(started, "BackupKey", UserDeviceBackupDTO::class.java))
        assertEquals(device, IntentCompat.getParcelableExtra(started, "DeviceKey", DeviceRecord::class.java))
    }

    @Test
    fun listForADeviceIsHeadedByItsName() {
        listShowing("New watch") // without the title item the name is nowhere: the wait times out
    }

    private fun composeRoot(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: n.children.firstNotNullOfOrNull { find(it, text) }
}
