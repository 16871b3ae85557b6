package com.garmin.android.apps.dive.ui.profile.backups

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 27: swiping a backup row of the list away asks to erase that backup, and its OK erases it on the servers and
 * takes it off the list. (Its own class: run after another Compose test in the same JVM, the swipe's end and the
 * dialog were never processed here.)
 */
@RunWith(AppTestRunner::class)
class BackupListEraseSwipeTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val server = StandIn.start("""{"backups": [
        {"date": "2024-05-01T10:00:00.000", "deviceId": 111, "deviceBackupId": 9, "deviceName": "Old watch", "deviceImageUrl": ""},
        {"date": "2024-06-01T10:00:00.000", "deviceId": 112, "deviceBackupId": 10, "deviceName": "Reef computer", "deviceImageUrl": ""}]}""")

    @After
    fun stop() = StandIn.stop(server)

    @Test
    fun swipingARowAwayErasesIt() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val list = Robolectric.buildActivity(DeviceBackupListActivity::class.java, Intent(app, DeviceBackupListActivity::class.java)).setup().get()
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
        val dialog = TestAccounts.await("the erase dialog") { // without the swipe box the row does not move and no dialog opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeRoot)?.takeIf { find(it.semanticsOwner.rootSemanticsNode, title) != null }
        }
        val ok = find(dialog.semanticsOwner.rootSemanticsNode, list.getString(R.string.ok))!!
        generateSequence(ok) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        TestAccounts.await("the backup to leave the list") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            composeRoot(list.window.decorView)!!.semanticsOwner.rootSemanticsNode.let { find(it, "Old watch") == null && find(it, "Reef computer") != null }.takeIf { it }
        }
        synchronized(server.store) { assertEquals(listOf(112L), server.store.items("backups").map { it.getLong("deviceId") }) }
    }

    private fun composeRoot(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: n.children.firstNotNullOfOrNull { find(it, text) }
}
