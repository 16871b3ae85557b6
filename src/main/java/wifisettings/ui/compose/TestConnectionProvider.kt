/*
 * Supplies, on demand, what TestConnectionActivity needs: the device info or network from its
 * launching intent, a view model factory, or a back press.
 */
package wifisettings.ui.compose

import android.content.Intent
import android.os.Build
import androidx.core.content.IntentCompat
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.TestConnectionActivity
import com.garmin.proto.generated.WifiSetup

/**
 * Lazy values and back handlers of [TestConnectionActivity], selected by [kind].
 */
class TestConnectionProvider(
    private val activity: TestConnectionActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Each call recomputes its value; kinds 0 and 1 throw IllegalStateException when the extra is
     * absent, and any kind other than 0, 1 or 2 presses back and returns Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val intent: Intent = activity.intent
            IntentCompat.getParcelableExtra(intent, "DeviceInfo", DeviceInfo::class.java)
                ?: throw IllegalStateException("Missing device info for wifi settings.")
        }
        1 -> {
            val intent: Intent = activity.intent
            // From API 33 the typed lookup is used; older releases use the untyped call with a
            // safe cast, so a value of another type becomes null and is reported as missing.
            val network = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("Network", WifiSetup.StoredAccessPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("Network") as? WifiSetup.StoredAccessPoint
            }
            network ?: throw IllegalStateException("Missing network to test connnection.")
        }
        2 -> TestConnectionViewModelFactory(activity, activity.deviceInfo, activity.accessPoint)
        else -> {
            activity.onBackPressed()
            Unit
        }
    }
}
