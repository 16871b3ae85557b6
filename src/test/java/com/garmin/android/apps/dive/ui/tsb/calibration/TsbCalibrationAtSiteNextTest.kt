package com.garmin.android.apps.dive.ui.tsb.calibration

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 30: the S1 calibration's "calibrate at the dive site" step leads on to "ready to start" with its OK. */
@RunWith(AppTestRunner::class)
class TsbCalibrationAtSiteNextTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @Before
    fun closedHost() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
    }

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }

    @Test
    fun okOnCalibrateAtSiteLeadsToReadyToStart() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TsbCalibrationActivity::class.java).putExtra("TsbKey", buoy)
        // resumed but not shown, so the step screens' Compose content never runs frames
        val screen = Robolectric.buildActivity(TsbCalibrationActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()

        // the step the intro's Next leads to while the phone is on the buoy's Wi-Fi
        ViewModelProvider(screen)[TsbCalibrationViewModel::class.java].setStep(TsbCalibrationViewModel.TsbCalibrationStep.CalibrateAtSite)
        val atSite = TestAccounts.await("the CalibrateAtSite step") {
            (screen.supportFragmentManager.findFragmentById(R.id.calibrationFrameLayout) as? TsbCalibrationCalibrateAtSiteFragment)?.takeIf { it.isResumed }
        }
        atSite.requireView().findViewById<View>(R.id.button_cancel).performClick() // the first (only) button, "OK"

        TestAccounts.await("the ReadyToStart step") {
            screen.supportFragmentManager.findFragmentById(R.id.calibrationFrameLayout) as? TsbCalibrationReadyToStartFragment
        }
        assertFalse("OK closed the calibration", screen.isFinishing)
    }
}
