/*
 * Builds the intent that opens TestConnectionActivity with the device info and the network to test
 * as extras.
 */
package wifisettings.ui.compose

import android.content.Context
import android.content.Intent
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.TestConnectionActivity
import com.garmin.proto.generated.WifiSetup

object TestConnectionIntents {
    @JvmStatic
    fun createIntent(
        context: Context,
        deviceInfo: DeviceInfo,
        network: WifiSetup.StoredAccessPoint,
    ): Intent {
        return Intent(context, TestConnectionActivity::class.java).apply {
            // These keys must match the "DeviceInfo" and "Network" keys that
            // TestConnectionProvider reads back.
            putExtra("DeviceInfo", deviceInfo)
            putExtra("Network", network)
        }
    }
}
