/*
 * Handles two callbacks from the settings activity, picked by action. With 0 the argument is a
 * selected MenuItem, whose ID is returned to the caller as the activity's result before the
 * activity finishes. Any other action expects a Boolean and, when it is false, opens the Wi-Fi
 * password help screen with the buoy's Wi-Fi name.
 */
package app.tsb.settings

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbPasswordHelpActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity

class TsbGeneralMenuHandler(
    val activity: TsbGeneralActivity,
    // Selects which of the handled callbacks runs
    val action: Int
) : (Any?) -> Unit {
    
    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                val item = arg as MenuItem
                val resultIntent = Intent()
                // Pass the selected menu item ID back to the nested activity
                resultIntent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", item.itemId)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            else -> {
                // An argument that is not a Boolean throws ClassCastException; true does nothing.
                if (!(arg as Boolean)) {
                    val wifiName = activity.mTsb.wifiName
                    val intent = Intent(activity, TsbPasswordHelpActivity::class.java)
                    intent.putExtra("WifiNameKey", wifiName)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
