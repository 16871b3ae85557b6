package app.tsb

import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Jobs 29 and 31 show the S1 under the product name and picture the app keeps; when the device list cannot be
 * fetched, the kept ones stay (the refresh runs at the app's start while an S1 is stored).
 */
@RunWith(AppTestRunner::class)
class TsbDeviceInfoTest {

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }

    @Test
    fun anUnreachableDeviceListKeepsTheKeptInfo() {
        System.setProperty("dive.server.host", "localhost:1") // the servers are out of reach
        PreferencesUtil.putString("descentS1DisplayName", "Descent S1", true)
        PreferencesUtil.putString("descentS1ImageUrl", "https://img.example/s1.png", true)

        val info = runBlocking { TsbRepository.getDescentS1Info(shouldCache = true) }

        assertEquals(TsbDeviceInfo("Descent S1", "https://img.example/s1.png"), info)
    }
}
