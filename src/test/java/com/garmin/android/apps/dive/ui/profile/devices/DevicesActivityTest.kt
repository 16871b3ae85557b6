package com.garmin.android.apps.dive.ui.profile.devices

import android.app.Application
import android.os.Looper
import android.view.View
import app.adapters.AppHelpers
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 22: the devices screen (as More opens it) lists a paired dive computer, and its row opens that device's screen. */
@RunWith(AppTestRunner::class)
class DevicesActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun pairedDeviceIsListedAndItsRowOpensTheDeviceScreen() {
        TestAccounts.signIn()
        AppHelpers.initAfterSignIn() // the launcher's post-sign-in setup (device client), as before any device screen
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val computer = DeviceRecord(unitID = 3400000022L, macAddress = "AA:BB:CC:DD:EE:22", displayName = "Reef computer",
            productDisplayName = "Wrist computer", productNumber = "4005")
        runBlocking(Dispatchers.IO) { DiveDatabase.getInstance().getReadinessDao().executeInTransactionWithUUIDLock(computer.unitID) { computer } }

        val devices = Robolectric.buildActivity(DevicesActivity::class.java, DeviceIntents.createIntent(app, null)).setup().get()
        val row = TestAccounts.await("the paired device row") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames, for the list's layout
            views(devices.window.decorView).filterIsInstance<DeviceRowView>().firstOrNull { it.device?.unitID == computer.unitID }
        }
        assertTrue(views(row).filterIsInstance<TextView>().any { it.text.toString() == "Wrist computer" })

        row.performClick()
        val started = TestAccounts.await("the device screen to start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DeviceActivity::class.java.name }
        }
        assertEquals(computer.unitID, started.getParcelableExtra<DeviceRecord>("DeviceRecordKey")!!.unitID)
    }

    private fun views(root: View): Sequence<View> = sequenceOf(root) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
}
