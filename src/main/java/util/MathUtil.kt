package util

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable

/**
 * Announces a change of the user's paired devices to the apps that share them, as read by the
 * device-sharing receiver: the unit id, this app's package and, when known, the product number.
 */
object MathUtil {
    @JvmStatic
    fun sendBroadcast(context: Context, action: String, unitId: Long, productNumber: Int?) {
        val intent = Intent(action)
            .putExtra("com.garmin.device.sharing.management.EXTRA_UNIT_ID", unitId)
            .putExtra("com.garmin.device.sharing.management.EXTRA_SOURCE_PACKAGE", context.packageName)
        if (productNumber != null) {
            intent.putExtra("com.garmin.device.sharing.management.EXTRA_PRODUCT_NUMBER", productNumber)
        }
        context.sendBroadcast(intent)
    }

    /** The colours of the app's switches: the Material 3 defaults of the current [theme.AppTheme]. */
    @JvmStatic
    @Composable
    fun switchColors(): SwitchColors = SwitchDefaults.colors()
}
