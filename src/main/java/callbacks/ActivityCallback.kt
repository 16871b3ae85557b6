package callbacks

import app.dive.util3.AppLogger
import app.rensalia.proto.DeviceInfo2
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivityCallback
import velnoza.ActionListener

/**
 * Hears how the find-my-watch request of [activity]'s device went. Once the device has taken the
 * request, a dialog stays up until the user confirms it, which cancels the search again. [kind] is
 * the screen's code for this report (16).
 */
class ActivityCallback(private val activity: DeviceActivity, private val kind: Int) : ActionListener {

    override fun onEventUpdated(device: DeviceInfo2) {
        activity.runOnUiThread {
            val dialog = ButtonDialog(activity)
            dialog.titleText = activity.getString(R.string.device_removed)
            dialog.messageText = activity.getString(R.string.device_removed_instructions)
            dialog.setFirstButtonDefault(activity.getString(R.string.action_ok), DeviceActivityCallback(0, activity))
            // Kept on the activity, so that leaving the screen dismisses it.
            activity.removalDialog = dialog
            dialog.show()
        }
    }

    override fun onEventRemoved(device: DeviceInfo2) {
        AppLogger.w("DeviceActivity", "Find my watch request failed ($kind)", null)
    }
}
