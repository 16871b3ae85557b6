package app.dive.util

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import common.showPermissionRationale
import android.content.Intent
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData

/**
 * Intents shared by the screens of a transmitter (TSB).
 */
object Callbacks {

    /**
     * Opens the update screen for [tsb] with the [updates] to install. [selectedTabId] is the tab
     * of the nested screen to return to; null leaves it out.
     */
    @JvmStatic
    fun createTsbUpdateIntent(context: Context, tsb: Tsb, updates: List<UpdateData>, selectedTabId: Int?): Intent {
        val intent = Intent(context, TsbUpdateActivity::class.java)
        intent.putExtra("TsbKey", tsb)
        // The extra must be an ArrayList, so the updates are copied into one.
        intent.putParcelableArrayListExtra("UpdatesKey", ArrayList(updates))
        if (selectedTabId != null) {
            intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", selectedTabId)
        }
        return intent
    }

    /**
     * Asks for [permissions] with [requestCode], so the result comes back to [activity]. When the
     * system asks for a rationale first, the transmitter's rationale is shown under [deviceName]
     * and the request follows its button. [shortName] is the device's short name.
     */
    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        permissions: List<AndroidPermission>,
        requestCode: Int,
        shortName: String,
        deviceName: String
    ) {
        val names = permissions.map { it.permissionManifestName }.toTypedArray()
        val rationalePermission = permissions.firstOrNull {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it.permissionManifestName)
        }
        if (rationalePermission != null) {
            val message = activity.getString(R.string.prereqs_permission_rationale_tsb)
            showPermissionRationale(activity, rationalePermission, message, deviceName) {
                ActivityCompat.requestPermissions(activity, names, requestCode)
            }
        } else {
            ActivityCompat.requestPermissions(activity, names, requestCode)
        }
    }
}
