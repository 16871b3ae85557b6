package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.add.AddActivity
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import databinding.TsbBaseSetupBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 29: the S1 setup from the Add hub. Once the phone has joined the buoy's Wi-Fi, the setup finds the buoy, reads
 * its Wi-Fi state (first-time setup), gives it the new password the diver creates, and finishes on its done step,
 * with the S1 stored among the diver's devices.
 */
@RunWith(AppTestRunner::class)
class TsbSetupOnTheBuoyTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSetupReachesTheJoinedBuoyAndGivesItTheNewPassword() {
        val server = StandIn.start("{}")
        TestAccounts.signIn()
        try {
            val buoy = StandIn.buoy(server, """{"unitId": 3361393728, "softwareVersion": "250", "password": "factory-key",
                "wifi": {"is_first_time_setup": true, "pin_enabled": false}}""")
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val add = Robolectric.buildActivity(AddActivity::class.java).create().start().resume().get()
            add.findViewById<View>(R.id.cr_add_log_check_for_update).performClick()
            val scenario = ActivityScenario.launchActivityForResult<TsbSetupActivity>(shadowOf(add).nextStartedActivity)
            lateinit var setup: TsbSetupActivity
            scenario.onActivity { setup = it }
            fun step(name: String) = TestAccounts.await(name) { setup.supportFragmentManager.findFragmentByTag(name)?.takeIf { it.isResumed } }
            fun primary(name: String) = ((step(name) as LegacyTsbSetupFragment).getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupPrimaryButton

            // the location permission is there and the update check answers: the setup waits to connect
            // once it has read the buoys set up before, it watches for one to join; its button reads the buoy it found
            val ready = (step("TsbReadyToConnectStep") as TsbReadyToConnectFragment).deviceViewModel
            TestAccounts.await("the setup to watch for a buoy") { ready.discoveredTsbs }
            StandIn.joinWifi("DescentS1-393728")
            TestAccounts.await("the setup to find it") { ready.selectedTsbStateFlow.value }
            assertEquals("Change Wi-Fi network", primary("TsbReadyToConnectStep").text.toString())
            primary("TsbReadyToConnectStep").performClick()

            step("TsbPasswordSelectionStep")
            compose.onNodeWithText(setup.getString(R.string.tsb_password_selection_create), useUnmergedTree = true).performClick()
            step("TsbCreatePasswordStep")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Reef")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("coral-reef-42")
            compose.onNodeWithText(setup.getString(R.string.common_action_continue), useUnmergedTree = true).performClick()

            val done = primary("TsbSetupCompleteStep")
            assertEquals("coral-reef-42", buoy.state.getString("password"))
            assertEquals(View.VISIBLE, (((step("TsbSetupCompleteStep") as LegacyTsbSetupFragment).getBinding(null)) as TsbBaseSetupBinding).tsbBaseSetupImage.visibility)
            done.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertEquals(DevicePairingCategory.Result.PairedNewDevice, scenario.result.resultData.getParcelableExtra<DevicePairingCategory.Result>("mPairingCategoryResultKey"))
            assertEquals(listOf(3361393728L), runBlocking { TsbRepository.queryTsbList() }.map { it.unitId })
        } finally {
            StandIn.stop(server)
        }
    }
}
