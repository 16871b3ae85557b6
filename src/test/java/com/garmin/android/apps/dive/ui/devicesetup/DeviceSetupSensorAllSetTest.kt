package com.garmin.android.apps.dive.ui.devicesetup

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsStep
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 21: a newly paired sensor (its record holds the full part number, as pairing stores it) passes the permissions
 * step, which sensors skip, straight to all set; it has no manual sync step.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "night") // setup runs in night mode; a day configuration makes AppCompat recreate the screen
class DeviceSetupSensorAllSetTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aPairedSensorGoesFromPermissionsToAllSet() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val sensor = DeviceRecord(unitID = 3400000044L, macAddress = "AA:BB:CC:DD:EE:44", displayName = "Tank sensor",
            partNumber = "006-B4442-00", productNumber = "4442")
        val config = WizardConfiguration(listOf(DeviceSetupCategory(null, sensor, null, DevicePermissionsStep(sensor))), WizardViewModel.WizardState())
        val intent = Intent(app, DeviceSetupActivity::class.java).putExtra("WizardActivityconfiguration", config)
        val wizard = Robolectric.buildActivity(DeviceSetupActivity::class.java, intent).setup().get()
        TestAccounts.await("the all-set step") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames, for the fragment transition
            wizard.supportFragmentManager.findFragmentById(wizard.getContainerId()) as? DeviceAllSetFragment
        }
    }
}
