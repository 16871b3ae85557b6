package com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 31: once the S1 has taken a new Wi-Fi password and the phone has saved the network with it, the change-password
 * screen closes telling the S1 Wi-Fi screen that the updated password was saved (the result that screen announces).
 */
@RunWith(AppTestRunner::class)
class ChangePasswordSavedNetworkTest {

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
    fun aSavedNetworkReportsTheUpdatedPasswordSaved() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TsbWifiActivity::class.java).putExtra("TsbKey", buoy)
        val wifi = Robolectric.buildActivity(TsbWifiActivity::class.java, intent).create().start().resume().get()
        wifi.findViewById<View>(R.id.tsb_wifi_password_row).performClick()
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, shadowOf(wifi).nextStartedActivityForResult.intent)
            .create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()

        // what the save posts once the S1 has taken the new password; the screen then asks the phone to save the network
        change.viewModel.passwordUpdateResult.value = ServerResponse(TsbDeepLinkHandler.NetworkInfo(buoy.antId, buoy.ssid, "reef-2026"))
        shadowOf(Looper.getMainLooper()).idle()
        val save = shadowOf(change).nextStartedActivityForResult
        assertEquals(Settings.ACTION_WIFI_ADD_NETWORKS, save.intent.action)
        val saved = Intent().putIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST, arrayListOf(0))
        shadowOf(change).receiveResult(save.intent, Activity.RESULT_OK, saved)

        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertEquals(
            ChangePasswordActivity.ChangePasswordResult.UpdatedPasswordSaved,
            shadowOf(change).resultIntent?.getSerializableExtra("CreatePasswordResult"),
        )
    }
}
