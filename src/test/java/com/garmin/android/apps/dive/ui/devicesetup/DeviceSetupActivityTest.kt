package com.garmin.android.apps.dive.ui.devicesetup

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.add.AddActivity
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BLEQrScanStep
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 21: the Add screen's "pair a device" row opens the setup wizard, which starts at the QR/BLE scan step. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "night") // setup runs in night mode; a day configuration makes AppCompat recreate the screen
class DeviceSetupActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun addScreenPairRowOpensTheSetupWizardOnItsScanStep() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val add = Robolectric.buildActivity(AddActivity::class.java).setup().get()
        add.findViewById<View>(R.id.cr_add_log_shared_device)!!.performClick()

        val started = TestAccounts.await("the device setup wizard to start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DeviceSetupActivity::class.java.name }
        }
        val config = started.getParcelableExtra<WizardConfiguration>("WizardActivityconfiguration")!!
        val pairing = (config.categories.single() as DeviceSetupCategory).mCurrentStep as DevicePairingCategory
        assertTrue(pairing.step is BLEQrScanStep)

        // The QR step moves on by itself when the camera reports ready or fails, so any wizard step may be shown.
        val wizard = Robolectric.buildActivity(DeviceSetupActivity::class.java, started).setup().get()
        TestAccounts.await("a wizard step to show") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames, for the fragment transition
            wizard.supportFragmentManager.findFragmentById(wizard.getContainerId()) as? WizardFragment }
        assertFalse(wizard.isFinishing)
    }
}
