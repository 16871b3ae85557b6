package com.garmin.android.apps.dive.ui.tsb.calibration

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import app.tsb.TsbNavigator
import tsb.calibration.TsbCalibrationIntents

/**
 * Job 30: leaving the S1 calibration that the intro started (not exitable) and confirming the exit leads to the S1
 * screen, as the failure step does, instead of only closing.
 */
@RunWith(AppTestRunner::class)
class TsbCalibrationExitHomeTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @Before
    fun closedHost() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
    }

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
        TsbNavigator.introShown = false
    }

    @Test
    fun confirmingTheExitOpensTheS1Screen() {
        // as TsbIntroStateHandler starts it for a buoy that needs calibrating, once the intro has been shown
        TsbNavigator.introShown = true
        val intent = TsbCalibrationIntents.createIntent(ApplicationProvider.getApplicationContext(), buoy, false)
        // resumed but not shown, so the step screens' Compose content never runs frames
        val screen = Robolectric.buildActivity(TsbCalibrationActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val intro = TestAccounts.await("the Intro step") {
            (screen.supportFragmentManager.findFragmentById(R.id.calibrationFrameLayout) as? TsbCalibrationIntroFragment)?.takeIf { it.isResumed }
        }
        intro.requireView().findViewById<View>(R.id.button_confirm).performClick() // the second button asks to leave

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(TsbMainActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertTrue(screen.isFinishing)
    }
}
