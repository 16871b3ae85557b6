package app.tsb.password

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.tsb.NetworkBinder
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbWifiActivity

/**
 * Callback for [TsbWifiActivity]. Variant 0 takes a flag and opens the intent from
 * [NetworkBinder.createWifiSettingsIntent] when it is true; any other variant takes the
 * selected menu item and finishes the activity with its id as the result.
 */
class WifiActivityListener(
    val activity: TsbWifiActivity,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // A null or non-Boolean value throws here instead of being ignored.
                if (value as Boolean) {
                    ContextCompat.startActivity(activity, NetworkBinder.createWifiSettingsIntent(activity), null)
                }
            }
            else -> {
                // This variant requires a MenuItem; anything else, including null, throws.
                val item = value as MenuItem
                val intent = Intent()
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", item.itemId)
                // The result is set before finish() so it is delivered with the closing activity.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
