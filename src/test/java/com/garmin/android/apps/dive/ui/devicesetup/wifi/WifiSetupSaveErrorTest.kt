package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupGenericErrorFragment
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 26: in device setup, a network that the device client can't save on the device (no device is connected here)
 * moves the setup on from the connection test to its error step.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "night") // setup runs in night mode; a day configuration makes AppCompat recreate the screen
class WifiSetupSaveErrorTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aNetworkTheDeviceCannotSaveShowsTheSetupErrorStep() {
        TestAccounts.signIn()
        AppHelpers.initPairing() // as the app does after sign-in: the device client is up
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val computer = DeviceRecord(unitID = 3400000059L, macAddress = "AA:BB:CC:DD:EE:59", displayName = "Reef computer",
            partNumber = "006-B3258-00", productNumber = "3258")
        // The Wi-Fi steps at the connection test of the network "Harbour", as the password step moves on to it.
        val wifi = WifiCategory(computer, WifiConnectionTestStep(computer, "Harbour", null, "tide-pool-7", WifiAddManualNetworkFragment.WifiSecurityType.WPA2))
        val config = WizardConfiguration(listOf(DeviceSetupCategory(null, computer, null, wifi)), WizardViewModel.WizardState())
        val intent = Intent(app, DeviceSetupActivity::class.java).putExtra("WizardActivityconfiguration", config)
        val wizard = Robolectric.buildActivity(DeviceSetupActivity::class.java, intent).setup().get()

        val error = TestAccounts.await("the setup error step") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames, for the fragment transition
            wizard.supportFragmentManager.findFragmentById(wizard.getContainerId()) as? DeviceSetupGenericErrorFragment
        }
        val texts = views(error.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), app.getString(R.string.unable_to_initialize_device) in texts)
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
