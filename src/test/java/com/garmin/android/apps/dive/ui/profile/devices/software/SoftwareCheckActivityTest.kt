package com.garmin.android.apps.dive.ui.profile.devices.software

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import app.auth3.OAuth1ConnectConsumer
import app.util3.AuthenticationHelper
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity
import com.garmin.android.apps.dive.util.updates.UpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 24: a sensor's device page opens the software check for that device, which answers "up to date" when the servers
 * hold no newer software for it, and otherwise shows the update that they hold, whose button opens the update screen.
 */
@RunWith(AppTestRunner::class)
class SoftwareCheckActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sensor = DeviceRecord(unitID = 3400000024L, macAddress = "AA:BB:CC:DD:EE:24", displayName = "Tank sensor",
        productDisplayName = "Air sensor", productNumber = "4442", softwareVersion = "520")
    private lateinit var server: AppServer

    @After
    fun stop() = StandIn.stop(server)

    /** The check screen, opened from the sensor's device page as the diver opens it, with [updates] on the servers. */
    private fun check(updates: String): SoftwareCheckActivity {
        server = StandIn.start("""{"devices": [{"deviceId": 3400000024, "partNumber": "006-B4442-00", "displayName": "Tank sensor",
            "currentFirmwareVersion": "5.20", "deviceCategories": []}], "softwareUpdates": $updates}""")
        TestAccounts.signIn()
        // The app's OAuth1 consumer keys are hidden (the key store's stand-in finds none), and the sync library's client
        // refuses to call without a signing consumer: the app gets a made-up one, as the account gets a made-up token.
        AuthenticationHelper.config.oAuth1ConnectConsumerConfig!!.rootScrollView = OAuth1ConnectConsumer("stand-in", "stand-in")
        AppHelpers.initPairing() // as the app does after sign-in: the device client and the sync library are up
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        runBlocking(Dispatchers.IO) { DiveDatabase.getInstance().getReadinessDao().executeInTransactionWithUUIDLock(sensor.unitID) { sensor } }
        val device = Robolectric.buildActivity(DeviceActivity::class.java,
            Intent(app, DeviceActivity::class.java).putExtra("DeviceRecordKey", sensor)).setup().get()
        assertEquals(View.VISIBLE, device.mBinding.inputField.visibility)
        device.mBinding.inputField.performClick()
        val started = TestAccounts.await("the software check to start") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SoftwareCheckActivity::class.java.name }
        }
        return Robolectric.buildActivity(SoftwareCheckActivity::class.java, started).setup().get()
    }

    @Test
    fun withNoNewerSoftwareTheDeviceIsUpToDate() {
        val check = check("""[{"partNumber": "006-B4442-00", "version": "5.20"}]""")
        TestAccounts.await("the up-to-date dialog") {
            (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing && it.titleText == check.getString(R.string.conditions_m2a4a) }
        }.let { assertTrue(it.messageText!!.startsWith("Tank sensor")) }
    }

    @Test
    fun theUpdateTheServersHoldIsShownAndOpensTheUpdateScreen() {
        val check = check("""[{"partNumber": "006-B4442-00", "version": "5.30", "productName": "Air sensor"}]""")
        val button = TestAccounts.await("the Update button") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames, for the row's layout
            views(check.window.decorView).filterIsInstance<Button>()
                .firstOrNull { it.isShown && it.width > 0 && it.text.toString() == check.getString(R.string.software_update_force_update_button) }
        }
        tap(button)
        val update = TestAccounts.await("the update screen to start") { shadowOf(check).nextStartedActivity }
        assertEquals(BleUpdateActivity::class.java.name, update.component?.className)
        assertEquals("5.30", update.getParcelableExtra<UpdateManager.UpdateData>("UpdatesKey")!!.version)
    }

    /** A finger taps the middle of [view] (the row listens on the button's frame: a button that kept the tap would lose it). */
    private fun tap(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun views(root: View): Sequence<View> = sequenceOf(root) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
}
