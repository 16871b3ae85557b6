package wifisettings.ui.compose

import androidx.core.content.IntentCompat
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity

/**
 * Kind:0 - extract [DeviceInfo] from activity intent.
 * Kind:1 - create a [ScannedNetworksViewModelFactory] for the activity's device info.
 * Kind:2, Kind:3 - go back from [ScannedNetworksActivity].
 * Other kinds - set result 1 and finish [ScannedNetworksActivity].
 */
class ScannedNetworksAction(
    val activity: ScannedNetworksActivity,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            IntentCompat.getParcelableExtra(activity.intent, "deviceInfo", DeviceInfo::class.java)
                ?: throw IllegalStateException("Missing device info for wifi settings.")
        }

        // Builds a new factory on every call from activity.deviceInfo.
        1 -> ScannedNetworksViewModelFactory(activity, activity.deviceInfo)
        2, 3 -> activity.onBackPressed()
        else -> {
            // The result code is set before finish so the caller receives 1.
            activity.setResult(1)
            activity.finish()
        }
    }
}
