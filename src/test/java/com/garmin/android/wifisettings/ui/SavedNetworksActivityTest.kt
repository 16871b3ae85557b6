package com.garmin.android.wifisettings.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.adapters.AppHelpers
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.wifisettings.R
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.robolectric.Shadows.shadowOf

/**
 * Job 26: the saved-networks screen, opened with the intent the Home Wi-Fi card builds, reports the device as not
 * connected (no device here) and still offers adding a network for that device.
 */
@RunWith(AppTestRunner::class)
class SavedNetworksActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun withoutTheDeviceTheScreenReportsNotConnectedAndOffersAddingANetwork() {
        // The Home card that opens this screen is shown to a signed-in diver, after the launcher's post-sign-in setup.
        TestAccounts.signIn()
        AppHelpers.initAfterSignIn()
        val device = DeviceInfo(3400000026L, "AA:BB:CC:DD:EE:26", "Reef computer", null)
        ActivityScenario.launch<SavedNetworksActivity>(SavedNetworksActivity.getIntent(app, device)).use { scenario ->
            scenario.onActivity {
                assertTrue(it.viewModel.networksState.value?.exceptionOrNull() is DeviceNotConnectedException)
            }
            compose.onNodeWithText(app.getString(R.string.saved)).assertExists()
            compose.onNodeWithText(app.getString(R.string.add_network)).performClick()
            compose.waitForIdle()

            val started = shadowOf(app).nextStartedActivity
            assertEquals(ScannedNetworksActivity::class.java.name, started?.component?.className)
            assertEquals(device, started.getParcelableExtra<DeviceInfo>("deviceInfo"))
        }
    }
}
