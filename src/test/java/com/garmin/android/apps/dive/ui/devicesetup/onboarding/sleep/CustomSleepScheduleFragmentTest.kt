package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.util.DayOfWeek
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Job 8: on the custom sleep schedule step, Next hands the edited window on to the wizard's next step. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "night") // setup runs in night mode; a day configuration makes AppCompat recreate the screen
class CustomSleepScheduleFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val weekdays = CustomSleepWindow(LocalTime(22, 0), LocalTime(6, 0), DayOfWeek.values().take(5).toSet())
    private val saturday = CustomSleepWindow(LocalTime(23, 0), LocalTime(8, 0), setOf(DayOfWeek.Saturday))

    @Test
    fun nextHandsOnAWindowThatOverlapsNoOther() {
        val server = StandIn.start("{}") // the account's servers, with no devices registered
        try {
            TestAccounts.signIn()
            // the device's stored schedule leaves Sunday without a window
            val sleep = DeviceSleepCategory(null, SingleSleepFragment.DeviceInfo("Descent Mk3", true), true,
                CustomSleepWindows(DayOfWeek.Monday, listOf(weekdays, saturday)))
            val intent = Intent(app, DeviceSetupActivity::class.java)
                .putExtra("WizardActivityconfiguration", WizardConfiguration(sleep))
            // resumed but not shown, so the steps' Compose content never runs frames
            val wizard = Robolectric.buildActivity(DeviceSetupActivity::class.java, intent).create().start().resume().get()
            fun shown(): Fragment? = wizard.supportFragmentManager.findFragmentById(wizard.getContainerId())?.takeIf { it.isResumed }

            // Review: saving with Sunday open opens an empty window for it; back reopens the Saturday window
            val review = TestAccounts.await("the review step") { shown() as? ReviewSleepScheduleFragment }
            review.requireView().findViewById<View>(R.id.save_button).performClick()
            val sunday = TestAccounts.await("the empty window for Sunday") { (shown() as? CustomSleepScheduleFragment)?.takeIf { it.otherWindows.windowList.size == 2 } }
            wizard.onBackPressed()
            val edit = TestAccounts.await("the Saturday window") { (shown() as? CustomSleepScheduleFragment)?.takeIf { it.otherWindows.windowList.size == 1 } }

            val nextButton = edit.requireView().findViewById<View>(R.id.next_button)
            assertTrue("Next is off for the Saturday window", nextButton.isEnabled)
            nextButton.performClick()
            val next = TestAccounts.await("the next window step") { (shown() as? CustomSleepScheduleFragment)?.takeIf { it !== sunday && it !== edit } }
            val handedOn = next.otherWindows.windowList.last() // the category added the window it was handed
            assertEquals(2, next.otherWindows.windowList.size)
            assertEquals(setOf(DayOfWeek.Saturday), handedOn.days)
            assertEquals(LocalTime(23, 0), handedOn.sleep)
            assertFalse(wizard.isFinishing)
        } finally {
            StandIn.stop(server)
        }
    }
}
