package com.garmin.android.apps.dive.ui.profile.devices.software

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import app.dive.util3.ServerResponse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 24: a sensor's device screen shows the software row, which opens the software check for that device; a failed check shows its error. */
@RunWith(AppTestRunner::class)
class SoftwareCheckActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun softwareRowOpensTheCheckScreenForTheDevice() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val sensor = DeviceRecord(unitID = 3400000024L, macAddress = "AA:BB:CC:DD:EE:24", displayName = "Tank sensor",
            productDisplayName = "Air sensor", productNumber = "4442", softwareVersion = "520")
        runBlocking(Dispatchers.IO) { DiveDatabase.getInstance().getReadinessDao().executeInTransactionWithUUIDLock(sensor.unitID) { sensor } }

        // The devices list opens a device this way (DeviceRowView's click).
        val device = Robolectric.buildActivity(DeviceActivity::class.java,
            Intent(app, DeviceActivity::class.java).putExtra("DeviceRecordKey", sensor)).setup().get()
        val softwareRow = device.mBinding.inputField
        assertEquals(View.VISIBLE, softwareRow.visibility)
        softwareRow.performClick()

        val started = TestAccounts.await("the software check to start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == SoftwareCheckActivity::class.java.name }
        }
        val check = Robolectric.buildActivity(SoftwareCheckActivity::class.java, started).setup().get()
        TestAccounts.await("the device row of the check screen") {
            views(check.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Tank sensor" }
        }
        // Offline the check fails, and the screen shows that error, once.
        TestAccounts.await("the check's error to show") {
            (check.viewModel.checkResultLive.value as? ServerResponse<*>)?.takeIf { it.hasDisplayedError }
        }
    }

    private fun views(root: View): Sequence<View> = sequenceOf(root) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
}
