/*
 * Handles clicks on the rows of a DeveloperActivity, with actionId choosing what one click does.
 * Depending on the id, it opens another screen, builds a text-entry dialog through FieldAdapter,
 * shows a ButtonDialog, stores a toggle row's checked state in preferences, or posts a test
 * notification. Entered or confirmed values go to a DeveloperActionHandler created with its own
 * code: 1 for the country override, 4 for the country refresh, 0 for the update interval and 5 for
 * the profile id. Toggle rows are read from the activity when the click happens, so those rows
 * must already exist.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import android.view.View
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsActivity
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import com.garmin.ui.EditTextData
import app.dive.util3.NotificationUtil
import app.dialog3.FieldAdapter
import app.preferences.PreferencesUtil

internal class DeveloperMenuClickListener(
    private val activity: DeveloperActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> activity.startActivity(Intent(activity, DevicePermissionsActivity::class.java))

            3 -> {
                // A charLimit of 2 allows exactly two-character codes such as "US".
                val data = EditTextData(
                    "",
                    title = "Override Cached Country",
                    charLimit = 2,
                    hint = "Country code: ex 'US'",
                    inputType = 1,
                    minNumber = 0.0
                )
                // The FieldAdapter is not stored. It is only constructed here with the activity,
                // the field data and a handler created with code 1.
                FieldAdapter(activity, data, DeveloperActionHandler(activity, 1))
            }
            4 -> {
                // apply sets the title and the default button before show is called below.
                val dialog = ButtonDialog(activity).apply {
                    titleText = "Force Refresh Cached Country"
                    setFirstButtonDefault("OK", DeveloperActionHandler(activity, 4))
                }
                dialog.show()
            }
            5 -> {
                // maxNumber is 12 * 60.0 = 720.0 minutes, which matches the range in the error
                // message. charLimit 3 leaves room for three digits, such as 720.
                val data = EditTextData(
                    "",
                    title = "Change Update Time Interval",
                    hint = "Time unit: minute",
                    charLimit = 3,
                    inputType = 2,
                    minNumber = 1.0,
                    maxNumber = 12 * 60.0,
                    outOfRangeErrorMessage = "Please enter a number in the range (1, 720)."
                )
                FieldAdapter(activity, data, DeveloperActionHandler(activity, 0))
            }
            10 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        DevImageOverridesActivity::class.java
                    )
                )
            }

            11 -> {
                // Stores the toggle's state as it is at click time; the third argument here is
                // false, while action 19 passes true.
                PreferencesUtil.putBooleanPreference(
                    activity.userBlocksNotificationsRow.toggleButton.isChecked,
                    "blockedNotificationRequests",
                    false
                )
            }

            12 -> {
                // Ids 12 and 14 open the same DevUiSandboxActivity.
                activity.startActivity(Intent(activity, DevUiSandboxActivity::class.java))
            }

            13 -> { // open developer picture capture
                activity.startActivity(
                    Intent(
                        activity,
                        PelsaLinPOIImageCaptureActivity::class.java
                    )
                )
            }

            14 -> {
                activity.startActivity(Intent(activity, DevUiSandboxActivity::class.java))
            }

            15 -> {
                // The notification has no intent attached and is not expanded.
                val notification = NotificationUtil.buildNotification(
                    context = activity,
                    title = "Dive Test Notif Title",
                    message = "Dive Test Notif Message",
                    intent = null,
                    channel = DiveNotificationChannel.System,
                    expanded = false
                )
                // Because the notification id is fixed, a repeated click posts under the same id,
                // so Android replaces the earlier notification instead of adding another.
                NotificationUtil.notifyIfPermitted(
                    context = activity,
                    notification = notification,
                    notificationId = 12345678,
                    channel = DiveNotificationChannel.System
                )
            }

            19 -> {
                PreferencesUtil.putBooleanPreference(
                    activity.showOldDeviceSettingsRow.toggleButton.isChecked,
                    "showOldDeviceSettings",
                    true
                )
            }

            20 -> {
                val alertIntent = Intent(activity, ErrorLoggingAlertActivity::class.java)
                activity.startActivity(alertIntent)
            }

            else -> {
                // Every unlisted id, such as 1, 2, 6 to 9 or 16 to 18, shows this profile id
                // dialog. Only a minimum of 0.0 is set, with no maximum or character limit.
                val data = EditTextData(
                    "",
                    title = "User Profile Id",
                    hint = "Profile Id",
                    inputType = 2,
                    minNumber = 0.0
                )
                FieldAdapter(activity, data, DeveloperActionHandler(activity, 5))
            }
        }
    }
}
