package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import appserver.AppServer
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 10: a failed save on the mini apnea screen shows the retry alert; Retry saves again, Cancel leaves the error shown. */
@RunWith(AppTestRunner::class)
class MiniApneaSaveRetryTest {

    private var server: AppServer? = null

    @After
    fun clearHost() {
        server?.let(StandIn::stop)
    }

    /** Lets a frame pass: the dialog's layout holds its button messages until a frame runs. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun latestAlert() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /** Opens the screen as the interval grid does, then saves an edit of a dive that the server does not hold (it answers not-found). */
    private fun failedSave(): Pair<MiniFenveTixActivity, AlertDialog> {
        server = StandIn.start("{}")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val detail = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 42L)
        val intent = ApplicationProvider.getApplicationContext<Context>().createMiniFenveTixIntent(0, detail, null)
        val screen = Robolectric.buildActivity(MiniFenveTixActivity::class.java, intent).setup().get()
        screen.editFenveTixViewModel.saveDraft(detail)
        screen.editFenveTixViewModel.setDetail(detail.copy(name = "Reef"))
        screen.notifyOfflineState()
        return screen to TestAccounts.await("the retry alert") { latestAlert() }
    }

    @Test
    fun retrySavesAgain() {
        val (screen, alert) = failedSave()
        val failed = screen.editFenveTixViewModel.saveStatusFlow.value!!
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestAccounts.await("the error marked as shown") { frame(); failed.hasDisplayedError.takeIf { it } }
        TestAccounts.await("a second alert from the second save") { frame(); latestAlert()?.takeIf { it !== alert } }
    }

    @Test
    fun cancelSavesNothing() {
        val (screen, alert) = failedSave()
        val failed = screen.editFenveTixViewModel.saveStatusFlow.value!!
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestAccounts.await("the error marked as shown") { frame(); failed.hasDisplayedError.takeIf { it } }
        repeat(5) { frame(); Thread.sleep(100) }
        assertSame(failed, screen.editFenveTixViewModel.saveStatusFlow.value) // no second save started
        assertSame(alert, ShadowDialog.getLatestDialog())
    }
}
