package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.provider.Settings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import app.dive.util3.NotificationUtil as AppNotificationUtil

/**
 * Notification helpers of the smart-notification service: reading the images of other apps'
 * notifications, and telling the user when a permission the service needs is missing.
 */
object NotificationUtil {

    /** The icon drawn into a bitmap, or null when the icon cannot be loaded. */
    @JvmStatic
    fun getBitmapFromIcon(context: Context, icon: Icon): Bitmap? {
        val drawable = icon.loadDrawable(context) ?: return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Posts a notification saying that the SMS permission is missing; tapping it opens the app's
     * system settings, where the permission can be granted.
     */
    @JvmStatic
    fun showAccessRequiredNotification(context: Context) {
        val settingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            settingsIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val channel = DiveNotificationChannel.System
        val notification = AppNotificationUtil.buildNotification(
            context,
            context.getString(R.string.sms_permission_screen_title),
            context.getString(R.string.sms_permission_screen_body),
            pendingIntent,
            channel,
            true
        )
        AppNotificationUtil.notifyIfPermitted(context, notification, AppNotificationUtil.nextNotificationId(), channel)
    }
}
