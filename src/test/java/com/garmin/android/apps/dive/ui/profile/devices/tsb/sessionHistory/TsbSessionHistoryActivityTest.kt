package com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dive.util3.ServerResponse
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import org.joda.time.DateTime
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
 * Job 31: the S1 session history's menu Delete removes every session, and the selection bar's Delete removes
 * the selected ones (the buoy runs in its simulated mode).
 */
@RunWith(AppTestRunner::class)
class TsbSessionHistoryActivityTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)
    private val files = listOf(TsbFile("A.FIT", "fit", DateTime.now(), 1), TsbFile("B.FIT", "fit", DateTime.now(), 1))

    @Before
    fun simulatedBuoy() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
        PreferencesUtil.putBooleanPreference(true, "descentS1GenerateFakeData", true)
    }

    @After
    fun clear() {
        PreferencesUtil.putBooleanPreference(false, "descentS1GenerateFakeData", true)
        System.clearProperty("dive.server.host")
    }

    @Test
    fun theMenuDeleteRemovesEverySession() {
        val screen = open()
        screen.onOptionsItemSelected(RoboMenuItem(TsbSessionHistoryActivity.deleteMenuId))
        confirm()
        assertEquals("sessions left after deleting all", emptyList<TsbFile>(), screen.viewModel.sessionList.value?.result)
    }

    @Test
    fun theSelectionDeleteRemovesTheSelectedSession() {
        val screen = open()
        screen.onOptionsItemSelected(RoboMenuItem(TsbSessionHistoryActivity.selectMenuId))
        screen.mAdapter.selectedIds.add(0)
        screen.findViewById<View>(R.id.session_history_selection_button).performClick()
        confirm()
        assertEquals(listOf(files[1]), screen.viewModel.sessionList.value?.result)
    }

    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(1500)
    }

    /** The screen's own load answers first (simulated, after a second); the buoy's two sessions are then shown. */
    private fun open(): TsbSessionHistoryActivity {
        val screen = Robolectric.buildActivity(TsbSessionHistoryActivity::class.java, intent()).create().start().resume().get()
        settle(1500)
        screen.viewModel.sessionList.value = ServerResponse(files)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun intent() = Intent(ApplicationProvider.getApplicationContext(), TsbSessionHistoryActivity::class.java).putExtra("TsbKey", buoy)

    private fun settle(ms: Long) {
        repeat((ms / 50).toInt()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }
}
