package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.Manifest
import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.add.AddActivity
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import databinding.TsbBaseSetupBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Base64

/**
 * Job 29, with an update: the servers hold newer software for the S1 than the buoy runs. The setup fetches it while it
 * checks for updates, offers it once it has reached the buoy, and installs it on the buoy before its done step. (A
 * class of its own: the S1 that TsbSetupOnTheBuoyTest's setup stores would be known to this one in the same process.)
 */
@RunWith(AppTestRunner::class)
class TsbSetupUpdateOnTheBuoyTest {

    @Test
    fun theSetupInstallsTheNewerSoftwareOfTheServers() {
        // the servers hold newer software for the S1 than the buoy runs (2.50)
        val software = ByteArray(2048) { (it * 7).toByte() }
        val server = StandIn.start("""{"softwareUpdates": [{"partNumber": "006-B3852-00", "version": "2.60", "productName": "Descent S1",
            "file": "${Base64.getEncoder().encodeToString(software)}"}]}""")
        TestAccounts.signIn()
        try {
            val buoy = StandIn.buoy(server, """{"unitId": 3361393729, "softwareVersion": "250", "password": "reef-key-1",
                "wifi": {"is_first_time_setup": false, "pin_enabled": false}}""")
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val add = Robolectric.buildActivity(AddActivity::class.java).create().start().resume().get()
            add.findViewById<View>(R.id.cr_add_log_check_for_update).performClick()
            val scenario = ActivityScenario.launchActivityForResult<TsbSetupActivity>(shadowOf(add).nextStartedActivity)
            lateinit var setup: TsbSetupActivity
            scenario.onActivity { setup = it }
            fun step(name: String) = TestAccounts.await(name) { setup.supportFragmentManager.findFragmentByTag(name)?.takeIf { it.isResumed } }
            fun binding(name: String) = (step(name) as LegacyTsbSetupFragment).getBinding(null) as TsbBaseSetupBinding

            // the setup checks for updates while online, then, once it has read the buoys set up before, finds the joined one
            val ready = (step("TsbReadyToConnectStep") as TsbReadyToConnectFragment).deviceViewModel
            TestAccounts.await("the setup to watch for a buoy") { ready.discoveredTsbs }
            StandIn.joinWifi("DescentS1-393729")
            TestAccounts.await("the setup to find it") { ready.selectedTsbStateFlow.value }
            binding("TsbReadyToConnectStep").tsbBaseSetupPrimaryButton.performClick()

            // the buoy's password is set already: the setup offers the update
            val offer = binding("TsbUpdateStep")
            assertEquals(setup.getString(R.string.btn_start_update_process), offer.tsbBaseSetupPrimaryButton.text)
            assertEquals(View.VISIBLE, offer.tsbBaseSetupPrimaryButton.visibility)
            assertEquals("3 updates available for ${(step("TsbUpdateStep") as TsbUpdateFragment).discoveredViewModel.deviceName}", offer.tsbBaseSetupMessage.text.toString())
            // the offer's message and its two buttons (Start update process, Remind me later) lie apart on the screen
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the step is laid out
            assertEquals(setup.getString(R.string.btn_remind_me_later), offer.tsbBaseSetupBottomLinkButton.text)
            val bounds = listOf(offer.tsbBaseSetupMessage, offer.tsbBaseSetupPrimaryButton, offer.tsbBaseSetupBottomLinkButton)
                .map { view -> Rect().also { assertTrue("${view.id} is not shown", view.getGlobalVisibleRect(it)) } }
            bounds.forEachIndexed { i, a -> bounds.drop(i + 1).forEach { b -> assertFalse("$a overlaps $b", Rect.intersects(a, b)) } }
            offer.tsbBaseSetupPrimaryButton.performClick()
            val done = TestAccounts.await("the installed update") {
                binding("TsbUpdateStep").tsbBaseSetupPrimaryButton.takeIf { it.isShown && it.text == setup.getString(R.string.set_as_continue) }
            }
            assertEquals(software.size, buoy.state.getJSONObject("uploads").getInt("Update"))
            done.performClick()

            binding("TsbSetupCompleteStep").tsbBaseSetupPrimaryButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(DevicePairingCategory.Result.PairedNewDevice, scenario.result.resultData.getParcelableExtra<DevicePairingCategory.Result>("mPairingCategoryResultKey"))
        } finally {
            StandIn.stop(server)
        }
    }
}
