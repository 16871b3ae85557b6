package com.garmin.android.apps.dive.ui.profile.backups

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 27: swiping a backup row of the list away asks to erase that backup. (Its own class: run after another Compose
 * test in the same JVM, the swipe's end and the dialog were never processed here.)
 */
@RunWith(AppTestRunner::class)
class BackupListEraseSwipeTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clear() { System.clearProperty("dive.server.host") }

    @Test
    fun swipingARowAwayAsksToEraseIt() {
        System.setProperty("dive.server.host", "localhost:1") // a closed port: calls fail fast
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val list = Robolectric.buildActivity(DeviceBackupListActivity::class.java, Intent(app, DeviceBackupListActivity::class.java)).setup().get()
        val model = list.deviceMigrationViewModel
        TestAccounts.await("the backup load to end") { model.backupsFlow.value?.takeIf { it.isComplete } }
        model.backupsState.value = ServerResponse(result = listOf(UserDeviceBackupDTO(null, 111L, 9L, "Old watch", "")))
        val y = TestAccounts.await("the backup row") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find(composeRoot(list.window.decorView)!!.semanticsOwner.rootSemanticsNode, "Old watch")
        }.boundsInWindow.center.y
        val width = list.window.decorView.width.toFloat()

        // a finger drags the row from its right end to its left end and lets go
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            list.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        touch(MotionEvent.ACTION_DOWN, width - 5)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, width - 5 - i * (width - 10) / 10)
        touch(MotionEvent.ACTION_UP, 5f)

        val title = list.getString(R.string.device_migration_erase_and_add_existing_popup_title)
        TestAccounts.await("the erase dialog") { // without the swipe box the row does not move and no dialog opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeRoot)?.let { find(it.semanticsOwner.rootSemanticsNode, title) }
        }
    }

    private fun composeRoot(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: n.children.firstNotNullOfOrNull { find(it, text) }
}
