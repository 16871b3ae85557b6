package com.garmin.android.apps.dive.ui.profile.backups

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import utils.DiveUtils
import java.time.Duration

/** Job 27: the profile editor's "Device backups" row opens the backup list for all devices, which lists the account's backups. */
@RunWith(AppTestRunner::class)
class DeviceBackupListActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun backupsRowListsTheAccountsBackups() {
        val server = StandIn.start("""{"backups": [
            {"date": "2024-05-01T10:00:00.000", "deviceId": 111, "deviceBackupId": 9, "deviceName": "Old watch", "deviceImageUrl": ""},
            {"date": "2024-06-01T10:00:00.000", "deviceId": 112, "deviceBackupId": 10, "deviceName": "Reef computer", "deviceImageUrl": ""}]}""")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            val profile = Robolectric.buildActivity(EditProfileActivity::class.java,
                DiveUtils.createEditProfileIntent(app, DivePlayerProfile(null, null), "Test Diver", null)).setup().get()
            profile.mBinding.editProfileDeviceBackupsRow.performClick()

            val started = TestAccounts.await("the backup list to start") {
                generateSequence { shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == DeviceBackupListActivity::class.java.name }
            }
            val backups = Robolectric.buildActivity(DeviceBackupListActivity::class.java, started).setup().get()
            assertNull(backups.getDeviceRecord())
            TestAccounts.await("both backups on the list") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                listOf("Old watch", "Reef computer").all { text(backups.window.decorView, it) }.takeIf { it }
            }
        } finally {
            StandIn.stop(server)
        }
    }

    private fun text(root: View, text: String): Boolean {
        fun find(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any(::find)
        return (root as? RootForTest)?.let { find(it.semanticsOwner.rootSemanticsNode) }
            ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).any { text(g.getChildAt(it), text) } } ?: false
    }
}
