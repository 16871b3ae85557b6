/*
 * Turns an integer mode into the object the add-secure-network screen needs, read from the hosting
 * activity's intent when this function object is invoked.
 */
package wifisettings.ui.compose

import androidx.core.content.IntentCompat
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.AddSecureNetworkActivity

/**
 * Reads the device info (mode 0) or access point (mode 1) from the activity's intent;
 * any other mode navigates back.
 */
class AddSecureNetworkSource(
    private val activity: AddSecureNetworkActivity,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            // A missing extra fails with IllegalStateException instead of returning null; the
            // result is typed Any, so callers must cast it.
            0 -> IntentCompat.getParcelableExtra(activity.intent, "deviceInfo", DeviceInfo::class.java)
                ?: throw IllegalStateException("Missing device info for wifi settings.")
            1 -> IntentCompat.getParcelableExtra(activity.intent, "accessPoint", AccessPoint::class.java)
                ?: throw IllegalStateException("Missing access point to add network.")
            else -> {
                // Unknown modes leave the screen and yield Unit.
                activity.onBackPressed()
                Unit
            }
        }
    }

}
