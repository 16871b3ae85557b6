/*
 * Opens the manual network entry activity for one device when invoked, carrying the DeviceInfo as
 * the "deviceInfo" extra; the outcome goes to whatever result callback the supplied launcher was
 * registered with.
 */
package wifisettings.ui.compose

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.AddManualNetworkActivity

class ManualNetworkLauncher(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val deviceInfo: DeviceInfo
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(context, AddManualNetworkActivity::class.java)
        intent.putExtra("deviceInfo", deviceInfo)
        launcher.launch(intent)
    }
}
