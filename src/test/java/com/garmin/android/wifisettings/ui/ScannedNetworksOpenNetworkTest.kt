package com.garmin.android.wifisettings.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import com.google.protobuf.ByteString
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Job 26: tapping an open network in the device's scan list asks the device to store it at once, instead of opening
 * the password screen (whose OK needs a password).
 */
@RunWith(AppTestRunner::class)
class ScannedNetworksOpenNetworkTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun tappingAnOpenNetworkAddsItWithoutThePasswordScreen() {
        TestAccounts.signIn()
        AppHelpers.initAfterSignIn()
        val device = DeviceInfo(3400000026L, "AA:BB:CC:DD:EE:27", "Reef computer", null)
        val cafe = WifiSetup.ScannedAccessPoint.newBuilder().setSsid("Cafe")
            .setMacAddress(ByteString.copyFromUtf8("11:22:33:44:55:66")).setSecurityType(WifiSetup.SecurityType.OPEN).buildPartial()
        // As the saved-networks screen's Add network button opens it.
        ActivityScenario.launch<ScannedNetworksActivity>(ScannedNetworksActivity.getIntent(app, device)).use { scenario ->
            // The device's scan answer (the device is not connected here, so the scan itself fails).
            scenario.onActivity { ViewModelProvider(it)[ScannedNetworksViewModel::class.java].connectionState.value = Result.success(listOf(cafe)) }
            compose.onNodeWithText("Cafe").performClick()
            compose.waitForIdle()

            assertNull(shadowOf(app).nextStartedActivity)
            scenario.onActivity {
                val request = ViewModelProvider(it)[AddNetworkViewModel::class.java].stateFlow.value
                assertTrue(request?.result?.exceptionOrNull() is DeviceNotConnectedException)
            }
        }
    }
}
