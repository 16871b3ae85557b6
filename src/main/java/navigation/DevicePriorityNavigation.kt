package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.ui.profile.devices.DevicesActivity
import valmerel.EntrySource
import valmerel.ValmeRelArgs

/**
 * Opens the devices screen, where the primary device is chosen; it stands for the device-priority
 * screen, which no file holds. [source] and [args] are not passed on, as that screen takes neither.
 */
fun Context.navigateToDevicePriority(source: EntrySource, args: ValmeRelArgs) {
    val intent = Intent(this, DevicesActivity::class.java)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
