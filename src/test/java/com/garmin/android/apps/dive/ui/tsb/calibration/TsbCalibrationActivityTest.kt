package com.garmin.android.apps.dive.ui.tsb.calibration

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 30: after a failed S1 calibration, "Retry" goes back to the ReadyToStart step and leaves the screen open. */
@RunWith(AppTestRunner::class)
class TsbCalibrationActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @Test
    fun retryAfterAFailureReturnsToReadyToStart() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
        val intent = Intent(context, TsbCalibrationActivity::class.java).putExtra("TsbKey", buoy)
        // resumed but not shown, so the step screens' Compose content never runs frames
        val screen = Robolectric.buildActivity(TsbCalibrationActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()

        // a calibration run that fails reports its error to the view model; the screen then shows Failure
        ViewModelProvider(screen)[TsbCalibrationViewModel::class.java].errorFlow.value = IllegalStateException("unit lost")
        val failure = TestAccounts.await("the Failure step") {
            screen.supportFragmentManager.findFragmentByTag("Failure")?.takeIf { it.isResumed }
        }
        failure.requireView().findViewById<View>(R.id.button_cancel).performClick() // the first button, "Retry"

        TestAccounts.await("the ReadyToStart step") {
            screen.supportFragmentManager.findFragmentById(R.id.calibrationFrameLayout) as? TsbCalibrationReadyToStartFragment
        }
        assertNull("Retry started another screen", shadowOf(screen).nextStartedActivity)
        assertFalse("Retry closed the calibration", screen.isFinishing)
        System.clearProperty("dive.server.host")
    }
}
