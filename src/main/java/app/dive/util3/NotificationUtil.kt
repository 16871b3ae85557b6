package app.dive.util3

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.database2.DiveDatabaseAccess
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicInteger

/**
 * This is a generic Notification creator
 *
 * Specify title, content, and the channel used.  Channels are needed on 8.0+
 */
object NotificationUtil {

    private val notificationIdCounter: AtomicInteger
    private val notificationIds: HashSet<Int>

    init {
        // Resumes from the persisted counter so IDs keep rising across process restarts; 0 when
        // nothing was stored.
        val startingId = PreferencesUtil.getIntPreference("NotificationUtil_notificationId", false) ?: 0
        notificationIdCounter = AtomicInteger(startingId)

        // IDs the counter must never hand out; nextNotificationId skips each of them.
        notificationIds = hashSetOf(200,201,202,203,204, 206, 207, 10717)

        // One-time initialization when upgrading from version 2.8 or earlier
        val previousVersion = AppVersion(PreferencesUtil.getStringPreference("PreviousVersionKey", false) ?: "0")
        val currentVersion = AppVersion(PreferencesUtil.getStringPreference("CurrentVersionKey", false) ?: "0")
        // Runs only when the version went up, the previous one compares at or below 2.8 (a missing
        // one is read as "0"), and the counter has never advanced.
        if (currentVersion.compareVersions(previousVersion) > 0 &&
            previousVersion.compareVersions(AppVersion("2.8")) <= 0 &&
            notificationIdCounter.get() == 0) {
                // runBlocking holds whichever thread first touches this object until the database
                // read completes.
                runBlocking {
                    // Initialize the notification counter from the request code of the gear service reminders
                    val db = DiveDatabaseAccess.getInstance()
                    val reminders = db.getGearSummaryDao().runInTransaction()
                    // Takes the first reminder returned; with no reminders the counter stays at 0.
                    val gearReminderMax = reminders.firstOrNull()
                    val startingAt = gearReminderMax?.requestCode ?: 0
                    notificationIdCounter.set(startingAt)
                    // Persisted so later launches resume from this value instead of the stored 0.
                    PreferencesUtil.putIntPreference("NotificationUtil_notificationId", startingAt, false)
                }
        }
    }

    fun cancelNotification(notificationId: Int, context: Context) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }


    fun createChannel(context: Context, diveChannel: DiveNotificationChannel) {
        val name = context.getString(diveChannel.channelName)
        val importance = diveChannel.channelImportance
        val mChannel = NotificationChannel(diveChannel.channelId, name, importance)

        val descriptionId = diveChannel.channelDescription
        // The description is optional; without one the channel has none.
        if (descriptionId != null) {
            val description = context.getString(descriptionId)
            mChannel.description = description
        }

        NotificationManagerCompat.from(context).createNotificationChannel(mChannel)
    }

    /**
     * Build a notification with the provided parameters
     *
     * @param context A usable context
     * @param title The title
     * @param message The message.  Skip this for a clear notification
     * @param intent A PendingIntent for starting the appropriate Activity
     * @param channel A "channel" - used by Android 8.0+ to manage notifications
     */
    fun buildNotification(
        context: Context,
        title: String?,
        message: String?,
        intent: PendingIntent?,
        channel: DiveNotificationChannel,
        expanded: Boolean
    ): Notification {

        val builder = NotificationCompat.Builder(context, channel.channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setAutoCancel(true)

        // In expanded mode the message goes only into BigTextStyle, and the plain content text
        // stays unset.
        if (expanded) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        } else {
            builder.setContentText(message)
        }

        if (intent != null) {
            builder.setContentIntent(intent)
        }

        val notification = builder.build()
        return notification
    }

    /**
     * Generate an ID for a new notification
     *
     * If I/O is required, prefer to run this on a IO Dispatcher
     */
     fun nextNotificationId() : Int {
        var id: Int
        while (true) {
            // The atomic increment gives concurrent callers distinct IDs. For example, a counter
            // at 199 skips 200 to 204 and returns 205. Past Int.MAX_VALUE the counter wraps to
            // negative values.
            id = notificationIdCounter.incrementAndGet()
            if (!notificationIds.contains(id)) {
                break
            }
        }
        // Stores the counter, not id; another thread may already have advanced it further, and
        // that is the value to resume from.
        PreferencesUtil.putIntPreference("NotificationUtil_notificationId", notificationIdCounter.get(), false)
        return id
    }



    /**
     * Post a notification to the notification bar.  See [buildNotification]
     *
     * @param context A usable context
     * @param notification A configured notification, built by buildNotification or otherwise
     * @param channel A "channel" - used by Android 8.0+ to manage notifications
     */
     fun notifyIfPermitted(context: Context, notification: Notification, notificationId: Int, channel: DiveNotificationChannel) {
        // Runs before every post, so the channel exists before notify is called.
        createChannel(context, channel)

        // notificationId is a unique int for each notification that you must define
        val permission = AndroidPermission.PostNotifications

        // Without the permission the notification is dropped silently; the channel has still been
        // created.
        if (ContextCompat.checkSelfPermission(context, permission.permissionManifestName) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.notify(notificationId, notification)
        }
    }
}
