package com.garmin.android.apps.dive.ui.profile.devices

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 22: the device screen opened from a devices-list row hands a removed primary device back to the list, which
 * then asks about the new primary device.
 */
@RunWith(AppTestRunner::class)
class DevicesPrimaryDeviceResultTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun removedPrimaryDeviceResultReachesTheDevicesScreen() {
        TestAccounts.signIn()
        AppHelpers.initAfterSignIn() // the launcher's post-sign-in setup (device client), as before any device screen
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val computer = DeviceRecord(unitID = 3400000022L, macAddress = "AA:BB:CC:DD:EE:22", displayName = "Reef computer",
            productDisplayName = "Wrist computer", productNumber = "4005")
        runBlocking(Dispatchers.IO) { DiveDatabase.getInstance().getReadinessDao().executeInTransactionWithUUIDLock(computer.unitID) { computer } }

        val devices = Robolectric.buildActivity(DevicesActivity::class.java, DeviceIntents.createIntent(app, null)).setup().get()
        val row = TestAccounts.await("the paired device row") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            views(devices.window.decorView).filterIsInstance<DeviceRowView>().firstOrNull { it.device?.unitID == computer.unitID }
        }
        row.performClick()
        val started = shadowOf(devices).nextStartedActivityForResult
        assertEquals(DeviceActivity::class.java.name, started.intent.component?.className)

        // DeviceActivity's answer after removing the primary device (removeDeviceCoroutine)
        val data = Intent().putExtra("PrimaryDeviceAlertDataKey",
            PrimaryDeviceAlertData("Reef computer", DeviceDTOMini(unitId = 5L, displayName = "Trail watch"), null))
        shadowOf(devices).receiveResult(started.intent, Activity.RESULT_OK, data)
        TestAccounts.await("the new primary device dialog") {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing &&
                it.titleText == devices.getString(R.string.device_pairing_device_status_title_primary) }
        }
    }

    private fun views(root: View): Sequence<View> = sequenceOf(root) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
}
