package com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory

import android.app.AlertDialog
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.devices.TsbDetailsIntents
import app.tsb.TsbRepository
import appserver.AppServer
import buoystub.BuoyStandIn
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Job 31: the S1's session history, opened from its screen in the devices list while the phone is on the buoy's
 * Wi-Fi, lists the session logs of the buoy's FIT folder, newest first; the selection bar's Delete removes the selected
 * sessions from the buoy and the menu's Delete removes every one.
 */
@RunWith(AppTestRunner::class)
class TsbSessionHistoryActivityTest {

    private lateinit var server: AppServer
    private lateinit var buoy: BuoyStandIn

    @Before
    fun joinTheBuoy() {
        server = StandIn.start("{}")
        TestAccounts.signIn()
        buoy = StandIn.buoy(server, """{"unitId": 3361393728, "softwareVersion": "250", "files": [
            {"name": "2021-10-01-16-30-59.FIT", "type": "file", "mtime": "Fri, 01 Oct 2021 16:46:44 GMT", "size": 18909},
            {"name": "2021-10-02-09-00-00.FIT", "type": "file", "mtime": "Sat, 02 Oct 2021 09:40:00 GMT", "size": 138},
            {"name": "notes.txt", "type": "file", "mtime": "Sat, 02 Oct 2021 10:00:00 GMT", "size": 12}]}""")
        StandIn.joinBuoy("DescentS1-393728")
    }

    @After
    fun stop() = StandIn.stop(server)

    @Test
    fun theSelectionDeleteRemovesTheSelectedSessionFromTheBuoy() {
        val history = open()
        assertEquals(listOf("2021-10-02-09-00-00.FIT", "2021-10-01-16-30-59.FIT"), sessions(history))

        history.onOptionsItemSelected(RoboMenuItem(TsbSessionHistoryActivity.selectMenuId))
        history.mAdapter.selectedIds.add(0)
        history.findViewById<View>(R.id.session_history_selection_button).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        TestAccounts.await("the session gone from the list") { sessions(history).takeIf { it == listOf("2021-10-01-16-30-59.FIT") } }
        assertEquals(listOf("2021-10-01-16-30-59.FIT", "notes.txt"), buoyFiles())
    }

    @Test
    fun theMenuDeleteRemovesEverySession() {
        val history = open()
        history.onOptionsItemSelected(RoboMenuItem(TsbSessionHistoryActivity.deleteMenuId))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        TestAccounts.await("an empty history") { sessions(history).takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), buoyFiles())
    }

    /** The history, from the session history row of the S1's screen (the S1 stored as the app stores the buoy it finds). */
    private fun open(): TsbSessionHistoryActivity {
        val s1 = TestAccounts.await("the stored S1") { runBlocking { TsbRepository.queryTsbList() }.firstOrNull() }
        val details = Robolectric.buildActivity(TsbActivity::class.java, TsbDetailsIntents.createTsbDetailsIntent(ApplicationProvider.getApplicationContext(), s1))
            .create().start().resume().get()
        TestAccounts.await("the S1's screen") { runCatching { details.mTsb }.getOrNull() }
        (details.mBinding.optionsItem as View).performClick()
        val history = Robolectric.buildActivity(TsbSessionHistoryActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent)
            .create().start().resume().get()
        TestAccounts.await("the buoy's sessions") { history.viewModel.sessionList.value?.result }
        return history
    }

    private fun sessions(history: TsbSessionHistoryActivity) =
        (history.viewModel.sessionList.value?.result as List<*>?).orEmpty().map { (it as TsbFile).name }

    private fun buoyFiles() = buoy.state.getJSONArray("files").let { files -> (0 until files.length()).map { files.getJSONObject(it).getString("name") } }
}
