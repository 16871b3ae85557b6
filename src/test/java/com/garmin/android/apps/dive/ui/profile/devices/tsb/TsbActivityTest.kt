package com.garmin.android.apps.dive.ui.profile.devices.tsb

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.devices.TsbDetailsIntents
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import android.view.ViewGroup
import android.widget.TextView
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbWifiActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import com.garmin.android.apps.dive.AppTestRunner
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Job 31 away from the buoy: a stored S1's settings open with no buoy config stored and lead to its Wi-Fi screen; the
 * screen of an S1 that is no longer stored closes (TsbDeviceOnTheBuoyTest: a stored S1's screens on the buoy).
 */
@RunWith(AppTestRunner::class)
class TsbActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    /** The phone is on a home Wi-Fi, not on a buoy's, so the screen finds no buoy to talk to. */
    @Before
    fun homeWifi() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet") })
    }

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }

    @Test
    fun theNetworkRowOfItsSettingsOpensItsWifiScreen() {
        runBlocking { TsbRepository.saveTsbData(buoy) }
        val s1 = open(buoy)
        s1.findViewById<View>(R.id.tsb_sync_data_item)!!.performClick()
        val settings = Robolectric.buildActivity(TsbGeneralActivity::class.java, shadowOf(s1).nextStartedActivityForResult.intent)
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()

        settings.mBinding.extraView.performClick()
        val wifi = shadowOf(settings).nextStartedActivityForResult
        assertEquals(TsbWifiActivity::class.java.name, wifi?.intent?.component?.className)
        val screen = Robolectric.buildActivity(TsbWifiActivity::class.java, wifi.intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertTrue("the network row does not name the S1's network", texts(screen.findViewById(R.id.tsb_wifi_ssid_row)).contains(buoy.ssid))
    }

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun anS1NoLongerStoredClosesItsScreen() {
        assertTrue("the screen of a removed S1 stayed open", open(buoy.copy(unitId = 3361000001L)).isFinishing)
    }

    /** The unit is looked up on a background thread after the screen resumes. */
    private fun open(tsb: Tsb): TsbActivity {
        val screen = Robolectric.buildActivity(TsbActivity::class.java, TsbDetailsIntents.createTsbDetailsIntent(context, tsb))
            .create().start().resume().get() // resumed but not shown: shown, the loading animation runs frames forever
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }
}
