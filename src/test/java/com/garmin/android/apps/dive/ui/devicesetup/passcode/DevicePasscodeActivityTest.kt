package com.garmin.android.apps.dive.ui.devicesetup.passcode

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import app.logging.LogConfigurator
import app.passcode2.DevicePasscodeRepository
import app.passcode2.DevicePasscodeSource
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import intents.createPasscodeIntent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import passcodemodel.DevicePasscodeFlow
import java.time.Duration

/**
 * Job 21: the passcode screen, opened (as the Home passcode banner opens it) for a device that is not connected, finds
 * no NFC service on it and closes with its error instead of failing.
 */
@RunWith(AppTestRunner::class)
class DevicePasscodeActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun passcodeScreenForADisconnectedDeviceCloses() {
        TestAccounts.signIn()
        AppHelpers.initPairing() // as the app does after sign-in: the device client is up, with no device connected
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val intent = createPasscodeIntent(context, 222L, DevicePasscodeFlow.CHANGE_PASSCODE, DevicePasscodeSource.DEVICE_SETTINGS)
        val screen = Robolectric.buildActivity(DevicePasscodeActivity::class.java, intent).setup().get()
        TestAccounts.await("the screen to close") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); screen.isFinishing.takeIf { it } }
    }

    @Test
    fun aPasscodeResetOfADisconnectedDeviceAnswersThatItFailed() {
        TestAccounts.signIn()
        AppHelpers.initPairing() // the device client is up, with no device connected
        // as the passcode status check resets the passcode of an NFC device (ResetPasscodeJob)
        assertEquals(false, runBlocking { DevicePasscodeRepository(222L, LogConfigurator(18)).resetPasscode() })
    }
}
