/*
 * A zero-argument callback bound to an AddManualNetworkActivity: kind 0 returns the intent's
 * DeviceInfo, and any other kind goes back and returns Unit.
 */
package wifisettings.ui.compose

import androidx.core.content.IntentCompat
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.AddManualNetworkActivity

/**
 * Kind:0 - extract [DeviceInfo] from activity intent.
 * Other kinds - go back from [AddManualNetworkActivity].
 */
class DeviceInfoAction(
    val activity: AddManualNetworkActivity,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // Throws rather than returning null, so kind 0 never yields null.
            IntentCompat.getParcelableExtra(activity.intent, "deviceInfo", DeviceInfo::class.java)
                ?: throw IllegalStateException("Missing device info for wifi settings.")
        }

        else -> activity.onBackPressed()
    }
}
