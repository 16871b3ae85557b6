/*
 * Supplies, on demand, what NetworkDetailsActivity needs: the device info or access point from its
 * launching intent, a view model factory built from the device info, or a back press.
 */
package wifisettings.ui.compose

import android.content.Intent
import android.os.Build
import androidx.core.content.IntentCompat
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.NetworkDetailsActivity
import com.garmin.proto.generated.WifiSetup

/**
 * Lazy values and the back handler of [NetworkDetailsActivity], selected by [kind].
 */
class NetworkDetailsProvider(
    private val activity: NetworkDetailsActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Kinds 0 and 1 throw IllegalStateException if their extra is missing, and any other kind
     * except 2 presses back and returns Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val intent: Intent = activity.intent
            IntentCompat.getParcelableExtra(intent, "deviceInfo", DeviceInfo::class.java)
                ?: throw IllegalStateException("Missing device info for wifi details.")
        }
        1 -> {
            val intent: Intent = activity.intent
            // On API 33 and later the typed lookup is used; earlier, a value of the wrong type is
            // cast to null and then reported as missing.
            val accessPoint = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("accessPoint", WifiSetup.StoredAccessPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("accessPoint") as? WifiSetup.StoredAccessPoint
            }
            accessPoint ?: throw IllegalStateException("Missing access point for details.")
        }
        2 -> NetworkDetailsViewModelFactory(activity.deviceInfo)
        else -> {
            activity.onBackPressed()
            Unit
        }
    }
}
