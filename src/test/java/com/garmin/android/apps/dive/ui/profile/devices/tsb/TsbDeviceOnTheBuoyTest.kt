package com.garmin.android.apps.dive.ui.profile.devices.tsb

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.devices.TsbDetailsIntents
import app.transmitters.TransmitterAdapter
import app.transmitters.TransmittersClickHandler
import app.tsb.TsbConnectionManager
import app.tsb.TsbConnectionUpdate
import app.tsb.TsbRepository
import app.tsb.TsbUpdateManager
import appserver.AppServer
import buoystub.BuoyStandIn
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbWifiActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.text.NumberFormat
import java.util.Base64
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Job 31: the S1's own screens, reached from the devices list while the phone is on the buoy's Wi-Fi: its general
 * settings show the buoy and save the auto-update switch; a new Wi-Fi password reaches the buoy (a too-short one
 * does not); its transmitters show, and the role setting and a removed transmitter are saved on the buoy. An update
 * that the buoy refuses says so, and its retry installs it. An update check forced when the app connects to the buoy runs.
 */
@RunWith(AppTestRunner::class)
class TsbDeviceOnTheBuoyTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: AppServer
    private lateinit var buoy: BuoyStandIn
    private lateinit var s1: Tsb

    @Before
    fun joinTheBuoy() {
        server = StandIn.start("{}")
        TestAccounts.signIn()
        buoy = StandIn.buoy(server, """{"unitId": 3361393728, "softwareVersion": "250", "password": "reef-key-1",
            "wifi": {"is_first_time_setup": false, "pin_enabled": false}, "buoy": {"batt_state": 80, "sw_ver": 250},
            "transmitters": [{"ant_id": 7, "public_name": "Ada", "owner_ant_id": 70}, {"ant_id": 8, "public_name": "Ben", "owner_ant_id": 80}],
            "settings": {"who_can_manage": 1, "who_can_send_messages": 1, "enable_auto_sw_updates": true}}""")
        s1 = StandIn.joinBuoy("DescentS1-393728")
        // the app stores the S1 it finds and reads its settings
        TestAccounts.await("the stored S1 and its settings") {
            TsbConnectionManager.appSettings.value[s1.unitId]?.takeIf { runBlocking { TsbRepository.queryTsbList() }.isNotEmpty() }
        }
    }

    @After
    fun stop() {
        StandIn.stop(server)
    }

    @Test
    fun generalSettingsShowTheBuoyAndSaveAutoUpdates() {
        val general = generalSettings()
        val battery = general.getString(R.string.battery_X, NumberFormat.getPercentInstance().format(TsbRepository.toBatteryPercent(80)!! / 100.0))
        TestAccounts.await("the buoy's battery") { texts(general.mBinding.fourthRow).firstOrNull { it == battery } }
        assertTrue(texts(general.mBinding.extraView).contains(s1.ssid))

        assertTrue(general.updatesToggleRow.toggleButton.isChecked)
        general.updatesToggleRow.toggleButton.performClick()
        TestAccounts.await("the saved switch") { buoy.state.getJSONObject("settings").takeIf { !it.getBoolean("enable_auto_sw_updates") } }
    }

    @Test
    fun aNewWifiPasswordIsSentAndATooShortOneRefused() {
        val general = generalSettings()
        general.mBinding.extraView.performClick()
        val wifi = Robolectric.buildActivity(TsbWifiActivity::class.java, shadowOf(general).nextStartedActivityForResult.intent)
            .create().start().resume().get()
        wifi.findViewById<View>(R.id.tsb_wifi_password_row).performClick()
        val scenario = ActivityScenario.launchActivityForResult<ChangePasswordActivity>(shadowOf(wifi).nextStartedActivityForResult.intent)
        lateinit var change: ChangePasswordActivity
        scenario.onActivity { change = it }

        fun save(password: String) {
            compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(password)
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(password)
            change.onOptionsItemSelected(RoboMenuItem(ChangePasswordActivity.menuItemId))
            shadowOf(Looper.getMainLooper()).idle()
        }
        save("reef")
        assertTrue("a too-short password was not flagged", change.viewModel.showSuccess.value)
        assertEquals(null, ShadowDialog.getLatestDialog())

        save("coral-reef-42")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_first_button).performClick()
        TestAccounts.await("the new password on the buoy") { buoy.state.getString("password").takeIf { it == "coral-reef-42" } }
        // the phone is then asked to save the network with the new password
        val saveNetwork = TestAccounts.await("the request to save the network") { shadowOf(change).nextStartedActivityForResult }
        assertEquals(Settings.ACTION_WIFI_ADD_NETWORKS, saveNetwork.intent.action)
        shadowOf(change).receiveResult(saveNetwork.intent, Activity.RESULT_OK,
            Intent().putIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST, arrayListOf(0)))
        assertEquals(ChangePasswordActivity.ChangePasswordResult.UpdatedPasswordSaved,
            scenario.result.resultData.getSerializableExtra("CreatePasswordResult"))
    }

    @Test
    fun transmittersShowAndTheRoleAndARemovalAreSaved() {
        val general = generalSettings()
        general.mBinding.firstRow.performClick()
        val transmittersIntent = TestAccounts.await("the transmitters screen") { shadowOf(general).nextStartedActivityForResult }.intent
        lateinit var transmitters: ManageTransmittersActivity // shown: its list is filled as it lays out
        ActivityScenario.launch<ManageTransmittersActivity>(transmittersIntent).onActivity { transmitters = it }
        val adapter = transmitters.adapter as TransmitterAdapter
        val rows = TestAccounts.await("the buoy's transmitters") {
            adapter.currentList.filterIsInstance<DiverConfig>().takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Ada", "Ben"), rows.map { it.publicName })

        TransmittersClickHandler(transmitters, 1).invoke(transmitters.recyclerView) // the "who can manage" row
        val roles = Robolectric.buildActivity(RoleSelectionActivity::class.java, shadowOf(transmitters).nextStartedActivity)
            .create().start().resume().get()
        TestAccounts.await("the current role") { roles.selectionAdapter.selectionModel.selectedPositions.takeIf { it == listOf(1) } }
        roles.selectionAdapter.selectionModel.select(0) // admin only
        roles.onBackPressed()
        TestAccounts.await("the saved role") { buoy.state.getJSONObject("settings").takeIf { it.getInt("who_can_manage") == 0 } }

        adapter.setSelection(adapter.currentList.indexOf(rows[1])) // Ben's row swiped away
        transmitters.onBackPressed()
        TestAccounts.await("the removal on the buoy") { buoy.state.getJSONArray("transmitters").takeIf { it.length() == 1 } }
        assertEquals(7, buoy.state.getJSONArray("transmitters").getJSONObject(0).getInt("ant_id"))
        TestAccounts.await("the closed screen") { transmitters.isFinishing.takeIf { it } }
    }

    @Test
    fun aTappedRoleIsSavedAndItsScreenCloses() {
        val general = generalSettings()
        general.mBinding.firstRow.performClick()
        val transmittersIntent = TestAccounts.await("the transmitters screen") { shadowOf(general).nextStartedActivityForResult }.intent
        lateinit var transmitters: ManageTransmittersActivity
        ActivityScenario.launch<ManageTransmittersActivity>(transmittersIntent).onActivity { transmitters = it }
        TransmittersClickHandler(transmitters, 1).invoke(transmitters.recyclerView) // the "who can manage" row
        val roles = Robolectric.buildActivity(RoleSelectionActivity::class.java, shadowOf(transmitters).nextStartedActivity)
            .create().start().resume().get()
        TestAccounts.await("the current role") { roles.selectionAdapter.selectionModel.selectedPositions.takeIf { it == listOf(1) } }
        val list = views(roles.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter === roles.selectionAdapter }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1600)

        // a finger taps "admin only": down, up, then the click that the up posts (the screen is not shown, so no window runs it)
        val adminOnly = list.findViewHolderForAdapterPosition(0)!!.itemView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) adminOnly.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        adminOnly.performClick()
        TestAccounts.await("the saved role") { buoy.state.getJSONObject("settings").takeIf { it.getInt("who_can_manage") == 0 } }
        TestAccounts.await("the closed screen") { roles.isFinishing.takeIf { it } }
    }

    @Test
    fun aRefusedUpdateSaysSoAndItsRetryInstalls() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // newer software for the S1 (it runs 2.50) reaches the servers; the buoy has too little room for it
        val software = ByteArray(4096) { (it * 3).toByte() }
        server.store.list("softwareUpdates").put(JSONObject().put("partNumber", "006-B3852-00").put("version", "2.70")
            .put("file", Base64.getEncoder().encodeToString(software)))
        buoy.state.put("freeSpace", 1024)
        runBlocking { TsbUpdateManager.checkUpdates(app, s1) } // the phone's check for the S1's software fetches it

        // the S1's screen marks the update; tapping the mark opens the update screen
        val details = Robolectric.buildActivity(TsbActivity::class.java, TsbDetailsIntents.createTsbDetailsIntent(app, s1))
            .create().start().resume().get()
        TestAccounts.await("the S1's screen") { runCatching { details.mTsb }.getOrNull() }
        (details.mBinding.syncDataItem as ImageTitleSubtitleImageRow).styledTextView.performClick()
        val update = Robolectric.buildActivity(TsbUpdateActivity::class.java, TestAccounts.await("the update screen") { shadowOf(details).nextStartedActivity })
            .create().start().resume().get()
        fun dialog(title: Int) = TestAccounts.await("the dialog ${update.getString(title)}") {
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).title == update.getString(title) }
        }

        update.updateButton.performClick()
        val failed = dialog(R.string.oops_title)
        assertEquals(null, buoy.state.optJSONObject("uploads")?.opt("Update"))
        buoy.state.put("freeSpace", 1 shl 20) // room is made on the buoy
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        dialog(R.string.tsb_update_success_title)
        assertEquals(software.size, buoy.state.getJSONObject("uploads").getInt("Update"))
    }

    @Test
    fun anUpdateCheckForcedOnConnectionRuns() {
        val update = CoroutineScope(Dispatchers.IO).async { TsbConnectionUpdate(s1, true, s1)(this) }
        TestAccounts.await("the update work after the connection") { update.takeIf { it.isCompleted } }
        assertTrue("the forced update check was skipped", TsbConnectionManager.readLastBackgroundUpdate().containsKey(s1.unitId))
    }

    /** The S1's general settings, from its row in the devices list. */
    private fun generalSettings(): TsbGeneralActivity {
        val details = Robolectric.buildActivity(TsbActivity::class.java, TsbDetailsIntents.createTsbDetailsIntent(ApplicationProvider.getApplicationContext(), s1))
            .create().start().resume().get()
        TestAccounts.await("the S1's screen") { runCatching { details.mTsb }.getOrNull() }
        (details.mBinding.syncDataItem as View).performClick()
        return Robolectric.buildActivity(TsbGeneralActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent)
            .create().start().resume().get()
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
}
