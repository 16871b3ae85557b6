/*
 * Fetches the unit's config and acts on its user-visible battery state. At 10 or below it may show
 * a critical dialog. When no exception occurs, it then sets the toolbar icon to critical battery
 * at 1 or below, and to connected otherwise. The wasReconnected and wasDisconnected flags on
 * TsbConnectionManager are state shared across calls, and they decide whether the dialog appears.
 * Any exception is logged.
 */
package tsb

import app.dive.util3.AppLogger
import app.tsb.TsbConnectionManager
import app.ui.animation.DeviceStatus
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.ui.ProgressImageView
import kotlinx.coroutines.Dispatchers

import java.text.NumberFormat

object TsbBatteryUpdateCoroutine {

     suspend fun run(activity: TsbMainActivity) {
        try {
            val config = TsbApi.getConfig(activity.tsb)

            // Check battery and show a dialog once per low or critical level
            config.buoyConfig?.userVisibleBatteryState?.let { batteryState ->
                if (batteryState <= 10) {
                    // The dialog is shown only when this is false, and showing it sets one of the
                    // flags. For example, at 5 with both flags false the dialog shows and
                    // wasReconnected becomes true, so a later call at 5 shows nothing.
                    val shouldNotify = if(TsbConnectionManager.wasReconnected && batteryState > 1) true else if(TsbConnectionManager.wasDisconnected) true else false
                    if(!shouldNotify) {
                        // At 1 or below the dialog reports a connection issue and adds the extra
                        // message; otherwise it uses the regained title.
                        val isConnectionIssue = (batteryState <= 1)
                        if(isConnectionIssue) {
                            TsbConnectionManager.wasDisconnected = isConnectionIssue
                        } else {
                            TsbConnectionManager.wasReconnected = true
                        }

                        val title = activity.getString(if(isConnectionIssue) R.string.tsb_dialog_connection_issues_title else R.string.tsb_dialog_connection_regained_title, "Descent S1")
                        var message = activity.getString(R.string.tsb_dialog_battery_warning_message,"Descent S1", NumberFormat.getIntegerInstance().format(batteryState))
                        if(isConnectionIssue) {

                            message = activity.getString(R.string.common_two_strings_with_one_space, message ,activity.getString(R.string.tsb_dialog_connection_issues_message) )
                        }


                        // Switches to the main thread before showing the dialog, since Android
                        // views are touched there.
                        kotlinx.coroutines.withContext(Dispatchers.Main) {
                            activity.showDialog(
                                title = title,
                                message = message,
                                positiveButton = activity.getString(R.string.ok),
                                isCritical = true ,
                                showCancel = false,
                            )
                        }
                    }
                }
            }

            // Update the toolbar status icon from the battery state
            val criticalStatus = config.buoyConfig?.userVisibleBatteryState?.let { it <= 1 } ?: false
            val shouldAppearDisconnected = criticalStatus

            if (shouldAppearDisconnected) {
                (activity.getHomeToolbarBinding().secondRef as ProgressImageView).setDeviceStatus(DeviceStatus.CRITICAL_BATTERY)
            } else {
                (activity.getHomeToolbarBinding().secondRef as ProgressImageView).setDeviceStatus(DeviceStatus.CONNECTED)
            }

        } catch (e: Exception) {
            // A failure while fetching or updating the UI ends the run here, so the icon may be
            // left as it was.
            AppLogger.error("TsbMainActivity", "Failed to update battery data: " + e.message, null)
        }
    }
}
