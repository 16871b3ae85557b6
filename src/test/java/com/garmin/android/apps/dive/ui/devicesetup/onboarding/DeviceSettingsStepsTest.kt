package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.math.abs

/**
 * Job 25: the device's settings steps of device setup show the settings that the servers hold for the diver and the
 * device; a weight set there is saved with the device's settings, and the steps show it when opened again.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "night") // setup runs in night mode; a day configuration makes AppCompat recreate the screen
class DeviceSettingsStepsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sensor = DeviceRecord(unitID = 3400000044L, macAddress = "AA:BB:CC:DD:EE:44", displayName = "Tank sensor",
        partNumber = "006-B4442-00", productNumber = "4442")

    /** The settings steps for the sensor, as setup opens them after pairing ([showAll]: as the developer menu opens them). */
    private fun open(showAll: Boolean): DeviceSetupActivity {
        val intent = Intent(app, DeviceSetupActivity::class.java)
            .putExtra("WizardActivityconfiguration", WizardConfiguration(DeviceSettingsCategory(sensor, showAll)))
        return Robolectric.buildActivity(DeviceSetupActivity::class.java, intent).setup().get()
    }

    private inline fun <reified T : Fragment> DeviceSetupActivity.step(): T = TestAccounts.await("the ${T::class.simpleName}") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames, for the fragment transition
        supportFragmentManager.findFragmentById(getContainerId()) as? T
    }

    private fun BaseSettingsFragment.next() = binding!!.nextButton.performClick()

    @Test
    fun aWeightSetInTheStepsIsSavedAndShownAgain() {
        val server = StandIn.start("""{"devices": [{"deviceId": 3400000044, "displayName": "Tank sensor", "partNumber": "006-B4442-00",
              "deviceCategories": []}],
            "userSettings": {"id": 4711, "userData": {"gender": "FEMALE", "height": 170.0, "birthDate": "1990-01-01",
              "measurementSystem": "metric"}, "userSleep": {"sleepTime": 79200, "wakeTime": 25200}, "userSleepWindows": []},
            "deviceSettings": [{"deviceId": 3400000044, "doNotDisturbEnabled": false, "backlightTimeout": "LONG"}],
            "countryAgeMapping": {"DEFAULT": "16"}}""")
        try {
            TestAccounts.signIn()
            AppHelpers.initPairing() // as the app does after sign-in
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever

            // The diver's weight is missing: the steps ask for it (from the gender's default) and save it.
            val setup = open(showAll = false)
            setup.step<DeviceSettingsIntroFragment>().next()
            val weight = setup.step<SelectWeightFragment>()
            assertEquals(75.0, weight.mSelectedWeight.value, 0.0)
            weight.setWeight(80.0) // what the weight picker's OK does
            weight.next()
            TestAccounts.await("the settings to be saved") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); setup.isFinishing.takeIf { it } }
            synchronized(server.store) {
                assertEquals(80000.0, server.store.obj("userSettings").getJSONObject("userData").getDouble("weight"), 0.0)
                assertEquals("""{"deviceId":3400000044,"doNotDisturbEnabled":true,"backlightTimeout":"LONG","doNotDisturbSupported":true}""",
                    server.store.list("deviceSettings").getJSONObject(0).toString())
            }

            // Opened again, every step shows: the weight step shows the saved weight.
            val again = open(showAll = true)
            again.step<DeviceSettingsIntroFragment>().next()
            again.step<SelectGenderFragment>().next()
            again.step<SelectHeightFragment>().next()
            assertEquals(80.0, again.step<SelectWeightFragment>().mSelectedWeight.value, 0.0)
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun theHeightButtonOpensThePickerThatSetsALowerHeight() {
        val server = StandIn.start("""{"devices": [{"deviceId": 3400000044, "displayName": "Tank sensor", "partNumber": "006-B4442-00",
              "deviceCategories": []}],
            "userSettings": {"id": 4711, "userData": {"gender": "FEMALE", "height": 170.0, "weight": 60000.0, "birthDate": "1990-01-01",
              "measurementSystem": "metric"}, "userSleep": {"sleepTime": 79200, "wakeTime": 25200}, "userSleepWindows": []},
            "deviceSettings": [{"deviceId": 3400000044, "doNotDisturbEnabled": true, "backlightTimeout": "LONG"}],
            "countryAgeMapping": {"DEFAULT": "16"}}""")
        try {
            TestAccounts.signIn()
            AppHelpers.initPairing() // as the app does after sign-in
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever

            // The height button opens the height picker; the diver picks 150 cm, below the shown 170 cm, and taps OK.
            val setup = open(showAll = true)
            setup.step<DeviceSettingsIntroFragment>().next()
            setup.step<SelectGenderFragment>().next()
            val height = setup.step<SelectHeightFragment>()
            DiveScreens.tap(setup.window.decorView, "170 cm")
            val picker = TestAccounts.await("the height picker") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            picker.findViewById<NumberPicker>(R.id.tertiary).value = 150 - 30 + 1 // the unit label, then 30 cm and up
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the picker's redraw holds the OK's messages until one
            // Before the mend no picker opened: the tap only added a centimetre.
            assertEquals(150.0, height.selectedHeightState.value, 0.0)
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun theBirthdatePickerEndsTheMinimumAgeBeforeToday() {
        val server = StandIn.start("""{"devices": [{"deviceId": 3400000044, "displayName": "Tank sensor", "partNumber": "006-B4442-00",
              "deviceCategories": []}],
            "userSettings": {"id": 4711, "userData": {"gender": "FEMALE", "height": 170.0, "weight": 60000.0,
              "measurementSystem": "metric"}, "userSleep": {"sleepTime": 79200, "wakeTime": 25200}, "userSleepWindows": []},
            "deviceSettings": [{"deviceId": 3400000044, "doNotDisturbEnabled": true, "backlightTimeout": "LONG"}],
            "countryAgeMapping": {"DEFAULT": "16"}}""")
        try {
            TestAccounts.signIn()
            AppHelpers.initPairing() // as the app does after sign-in
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever

            // The diver's birthdate is missing: the steps ask for it, and its button opens the date picker.
            val setup = open(showAll = false)
            setup.step<DeviceSettingsIntroFragment>().next()
            val birthdate = setup.step<SelectBirthdateFragment>()
            DiveScreens.tap(setup.window.decorView, DateTime.parse(birthdate.mSelectedBirthdate.value).toString("MMM dd, yyyy"))
            val picker = TestAccounts.await("the date picker") {
                (birthdate.childFragmentManager.findFragmentByTag(DateDialogFragment.DIALOG_TAG) as? DateDialogFragment)?.dialog as? DatePickerDialog
            }
            // The latest birthdate is 16 years (the minimum age) before today; before the mend, 16 years before the
            // default birthdate, 57 years ago.
            val latest = DateTime(picker.datePicker.maxDate)
            assertTrue("the latest birthdate is $latest", abs(latest.millis - DateTime.now().minusYears(16).millis) < DateTimeConstants.MILLIS_PER_DAY)
        } finally {
            StandIn.stop(server)
        }
    }
}
