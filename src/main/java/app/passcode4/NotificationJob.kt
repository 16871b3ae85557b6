/*
 * Posts passcode notifications for a device. A cards notification is posted first when the device
 * has a wallet, and the general passcode notification is always posted after it. Each notification
 * gets a fresh id from NotificationUtil, and that id is passed to the device-settings
 * PendingIntent, whose target is the unit.
 */
package app.passcode4

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DeviceSettingsPendingIntents
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import app.dive.util3.NotificationUtil

class NotificationJob(private val context: Context) {

    operator fun invoke(item: PasscodeDevice) {
        val unitId = item.unitId
        val name = item.displayName

        // A device with a wallet ends up with two separate notifications, one from this branch and
        // one from the call after it.
        if (item.hasWallet) {
            showNotification(
                context,
                context.getString(R.string.passcode_cards_notification_title),
                context.getString(R.string.passcode_cards_notification_text, name),
                unitId,
                NotificationUtil.nextNotificationId(),
                DiveNotificationChannel.Device
            )
        }

        showNotification(
            context,
            context.getString(R.string.passcode_notification_title),
            context.getString(R.string.passcode_notification_text, name),
            unitId,
            NotificationUtil.nextNotificationId(),
            DiveNotificationChannel.Device
        )
    }

    private fun showNotification(
        context: Context,
        title: String,
        text: String,
        unitId: Long,
        id: Int,
        channel: DiveNotificationChannel
    ) {
        // The pending intent receives the same id as the notification it belongs to, together with
        // the unit whose settings it opens.
        val intent = DeviceSettingsPendingIntents.createDeviceSettingsPendingIntent(context, id, unitId)
        // Whether anything is shown depends on notifyIfPermitted, so the notification can be
        // dropped without any error.
        NotificationUtil.notifyIfPermitted(
            context,
            NotificationUtil.buildNotification(context, title, text, intent, channel, true),
            id,
            channel
        )
    }

}
