package com.garmin.android.apps.dive.ui.profile.devices

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.devices4.PairedDeviceManager
import app.network.NetworkMonitor
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableException
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.more.settings.rts.DynamicSettingsLauncherActivity
import com.garmin.android.apps.dive.uncaughtExceptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 22: the Devices screen lists the account's two registered devices (fetched from the servers after sign-in), a
 * row shows its device's image and opens its device's page, and removing the primary device there makes the other one
 * primary on the server, which the list then names, and takes the removed one off the list. The screen opened for a
 * paired device opens that device's settings.
 */
@RunWith(AppTestRunner::class)
class DevicesActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppServer

    @Before
    fun signedInWithTwoDevices() {
        // Both are paired to this phone: the servers hold their Bluetooth connections with the pairing keys.
        fun paired(mac: String) = """"bluetoothConnections": [{"macAddress": "$mac", "capabilitiesBase64": "",
            "connectionType": "LOW_ENERGY", "bondingInfo": {"encryptionDiversifierBase64": "AQI=", "randBase64": "AQIDBAUGBwg=",
            "longTermKeyBase64": "AQIDBAUGBwgJCgsMDQ4PEA=="}}]"""
        server = StandIn.start("""{"devices": [
            {"deviceId": 3400000022, "applicationKey": "reef", "partNumber": "006-B4005-00", "productDisplayName": "Wrist computer",
             "displayName": "Reef computer", "deviceCategories": ["DIVE"], "primaryActivityTrackerIndicator": true,
             "primaryActivityTrackerSettingCapable": true, ${paired("AA:BB:CC:DD:EE:22")}},
            {"deviceId": 3400000023, "applicationKey": "nessie", "partNumber": "006-B4222-00", "productDisplayName": "Deep computer",
             "displayName": "Deep computer", "deviceCategories": ["DIVE"], "primaryActivityTrackerSettingCapable": true,
             ${paired("AA:BB:CC:DD:EE:23")}}],
            "media": {"deep-computer": {"contentType": "image/png", "data": "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg=="}}}""")
        // The Deep computer's image is in the stand-in's media store, at the URL the servers give for it.
        synchronized(server.store) { server.store.find("devices", "deviceId", "3400000023")!!.put("imageUrl", "https://${server.host}/media/deep-computer/ORIGINAL") }
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        PairedDeviceManager.refreshDevices(true) // as the post-sign-in setup (forced: the app keeps its last time between tests) reconciles the phone's devices with the servers
        TestAccounts.await("the registered devices on the phone") { stored().takeIf { it.size == 2 } }
    }

    @After
    fun stop() = StandIn.stop(server)

    private fun stored(): List<DeviceRecord> = runBlocking(Dispatchers.IO) { DiveDatabase.getInstance().getReadinessDao().getAll() }

    private fun rows(devices: DevicesActivity) = views(devices.window.decorView).filterIsInstance<DeviceRowView>().toList()

    private fun listed(devices: DevicesActivity, count: Int) = TestAccounts.await("$count device rows") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames, for the list's layout
        rows(devices).takeIf { it.size == count }
    }

    @Test
    fun theAccountsDevicesAreListedAndARowOpensItsPage() {
        val devices = Robolectric.buildActivity(DevicesActivity::class.java, DeviceIntents.createIntent(app, null)).setup().get()
        val shown = listed(devices, 2).map { row -> views(row).filterIsInstance<TextView>().map { it.text.toString() }.toList() }
        assertEquals(2, listOf("Reef computer", "Deep computer").count { name -> shown.any { name in it } })
        TestAccounts.await("the Deep computer's image in its row") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (rows(devices).first { it.device?.unitID == 3400000023L }.findViewById<ImageView>(R.id.icon_label).drawable as? BitmapDrawable)?.bitmap
        }

        rows(devices).first { it.device?.unitID == 3400000023L }.performClick()
        val started = shadowOf(devices).nextStartedActivityForResult.intent
        assertEquals(DeviceActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(DeviceActivity::class.java, started).setup().get()
        assertEquals("Deep computer", (page.mBinding.firstRow as TextView).text.toString())
    }

    @Test
    fun theDeviceToShowOpensItsSettings() {
        val device = stored().first { it.unitID == 3400000022L } // a paired device, as the device list is opened for one
        val devices = Robolectric.buildActivity(DevicesActivity::class.java, DeviceIntents.createIntent(app, device)).setup().get()
        val started = TestAccounts.await("the device's settings") { shadowOf(devices).nextStartedActivity }
        assertEquals(DynamicSettingsLauncherActivity::class.java.name, started.component?.className)
    }

    @Test
    fun removingThePrimaryDeviceMakesTheOtherPrimaryAndTakesItOffTheList() {
        val devices = Robolectric.buildActivity(DevicesActivity::class.java, DeviceIntents.createIntent(app, null)).setup().get()
        listed(devices, 2).first { it.device?.unitID == 3400000022L }.performClick()
        val started = shadowOf(devices).nextStartedActivityForResult
        val page = Robolectric.buildActivity(DeviceActivity::class.java, started.intent).setup().get()
        TestAccounts.await("the account's registered devices") { page.valmeRelViewModel.statusFlow.value?.result }

        shadowOf(page).clickMenuItem(DeviceActivity.overflowMenuId)
        val dialog = TestAccounts.await("the removal dialog") {
            (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing && it.titleText == page.getString(R.string.remove_device_title, "Reef computer") }
        }
        dialog.findViewById<View>(R.id.dialog_first_button).performClick()
        TestAccounts.await("the page to close") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); page.isFinishing.takeIf { it } }
        synchronized(server.store) {
            assertEquals(listOf("Deep computer"), server.store.items("devices").map { it.getString("displayName") })
            assertTrue(server.store.items("devices").single().getBoolean("primaryActivityTrackerIndicator"))
        }

        // The list hears the result: it names the new primary device, and shows the other device alone.
        shadowOf(devices).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        TestAccounts.await("the new primary device dialog") {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing &&
                it.messageText == devices.getString(R.string.device_mgmt_primary_device_warning_title, "Deep computer") }
        }
        TestAccounts.await("the removed device to leave the phone") { stored().takeIf { it.size == 1 } }
        Robolectric.buildActivity(DevicesActivity::class.java, DeviceIntents.createIntent(app, null)).setup().get().let { again ->
            assertEquals(3400000023L, listed(again, 1).single().device?.unitID)
        }
    }

    @Test
    fun aFailedRemovalShowsTheErrorAndKeepsTheDevice() {
        val devices = Robolectric.buildActivity(DevicesActivity::class.java, DeviceIntents.createIntent(app, null)).setup().get()
        listed(devices, 2).first { it.device?.unitID == 3400000022L }.performClick()
        val page = Robolectric.buildActivity(DeviceActivity::class.java, shadowOf(devices).nextStartedActivityForResult.intent).setup().get()
        TestAccounts.await("the account's registered devices") { page.valmeRelViewModel.statusFlow.value?.result }
        shadowOf(page).clickMenuItem(DeviceActivity.overflowMenuId)
        val dialog = TestAccounts.await("the removal dialog") {
            (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing && it.titleText == page.getString(R.string.remove_device_title, "Reef computer") }
        }
        NetworkMonitor.isNetworkAvailable.value = false // the phone has lost its network: the removal's request fails
        dialog.findViewById<View>(R.id.dialog_first_button).performClick()
        // Before the mend the failure cancelled the removal's coroutine past its catch: no banner, an uncaught exception (a crash on a phone).
        TestAccounts.await("the error banner") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            views(page.window.decorView).firstOrNull { it.tag is LoggedErrorException } ?: uncaughtExceptions().firstOrNull { it is NetworkNotAvailableException }
        }
        NetworkMonitor.isNetworkAvailable.value = true
        assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<NetworkNotAvailableException>().map { it.toString() })
        assertTrue(views(page.window.decorView).any { it.tag is LoggedErrorException })
        assertFalse(page.isFinishing)
        assertEquals(2, stored().size)
        synchronized(server.store) { assertEquals(2, server.store.items("devices").size) }
    }

    private fun views(root: View): Sequence<View> = sequenceOf(root) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
}
