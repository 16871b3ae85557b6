package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import appserver.AppServer
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.network.gcs.dto.activity.FreeDiveTypeUtil
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 10: a discipline chosen on the mini apnea screen is saved with the dive; a failed save shows the retry alert, Retry
 * saves again, Cancel leaves the error shown.
 */
@RunWith(AppTestRunner::class)
class MiniApneaSaveRetryTest {

    private var server: AppServer? = null

    @After
    fun clearHost() {
        server?.let(StandIn::stop)
    }

    private fun miniDive(id: Long) = ApneaDive(
        id, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )

    /** Lets a frame pass: the dialog's layout holds its button messages until a frame runs. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun latestAlert() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /** Waits until the screen's load of the dive from the server has ended and the screen has taken it in, as before the diver edits it. */
    private fun loaded(screen: MiniFenveTixActivity) {
        TestAccounts.await("the dive's load") { screen.diveDataViewModel.detailRepository.detailHolder.value?.takeIf { it.isComplete } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen as the interval grid does, then saves an edit of a dive that the server does not hold (it answers not-found). */
    private fun failedSave(): Pair<MiniFenveTixActivity, AlertDialog> {
        server = StandIn.start("{}")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val detail = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 42L)
        val intent = ApplicationProvider.getApplicationContext<Context>().createMiniFenveTixIntent(0, detail, null)
        val screen = Robolectric.buildActivity(MiniFenveTixActivity::class.java, intent).setup().get()
        loaded(screen)
        screen.editFenveTixViewModel.saveDraft(detail)
        screen.editFenveTixViewModel.setDetail(detail.copy(name = "Reef"))
        screen.notifyOfflineState()
        return screen to TestAccounts.await("the retry alert") { latestAlert() }
    }

    @Test
    fun chosenDisciplineIsSaved() {
        server = StandIn.start("""{"dives": [${DiveScreens.dive(43, "Apnea session", "2024-05-04T09:00:00Z", 12.0, "", "Calm water",
            ""","apnea": {"apneaDives": [{"apneaDiveId": 1}, {"apneaDiveId": 2}]}""", type = "APNEA")}]}""")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        // The dive as the session's interval grid holds it when one of its mini dives is tapped.
        val detail = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 43L)
        detail.apnea = ApneaDives(listOf(miniDive(1L), miniDive(2L)))
        val intent = ApplicationProvider.getApplicationContext<Context>().createMiniFenveTixIntent(1, detail, null)
        val screen = Robolectric.buildActivity(MiniFenveTixActivity::class.java, intent).setup().get()
        loaded(screen)
        // The discipline sheet hands back its items with the chosen one selected.
        val items = FreeDiveTypeUtil.selectableItems(screen, emptySet(), FreeDiveTypeUtil.DataType.MiniDive)
        val chosen = items.first().apply { isSelected = true }
        screen.supportFragmentManager.setFragmentResult("SimpleListSelectSheetFragment", bundleOf("mItemsKey" to ArrayList(items)))
        // Before the mend the edit view model never got the dive, so the choice was dropped and nothing saved.
        val saved = TestAccounts.await("the saved discipline") {
            server!!.store.find("dives", "id", 43)!!.getJSONObject("apnea").getJSONArray("apneaDives").getJSONObject(1).optString("discipline").takeIf { it.isNotEmpty() }
        }
        assertEquals(chosen.id, saved)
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
