package com.garmin.android.apps.dive.managers.gear

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.CATEGORY_REMINDER
import androidx.core.app.NotificationCompat.PRIORITY_DEFAULT
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import app.dive.util3.NotificationUtil
import app.gear.reminder.LoadGearReminderImage
import app.adapters.AppHelpers
import app.graphics.tintBitmap
import app.serialization3.GraphQlSupport
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Displays [gear service reminders][GearServiceReminder]. */
object GearReminderNotifier {

    /** Counter used to generate request codes for the action pending intents. */
    private var requestCodeCounter = 0

    /** Lock to increment the request code counter in a thread-safe manner. */
    private val counterLock = ReentrantLock()

    /** Creates a new action button using the given [intent] and [actionText] as the text to show to the user. */
    private fun createActionButton(intent: Intent, actionText: String): NotificationCompat.Action {
        // Both action intents target the same receiver and differ only in extras. Android treats
        // them as one PendingIntent unless their request codes differ.
        var requestCode: Int

        counterLock.withLock {
            // Values run 1 up to Int.MAX_VALUE - 1, then wrap to 0. They are never negative and
            // never Int.MAX_VALUE.
            if (++requestCodeCounter == Int.MAX_VALUE) {
                requestCodeCounter = 0
            }
            requestCode = requestCodeCounter
        }

        return NotificationCompat.Action.Builder(
            null,
            actionText,
            PendingIntent.getBroadcast(
                /* context = */ AppHelpers.getAppContext(),
                /* requestCode = */ requestCode,
                /* intent = */ intent,
                /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        ).build()
    }

    /**
     * Shows the given [reminder].
     *
     * The specific implementation aims at displaying the gear image on the notification if the reminder is service reminder.
     * In case the reminder is a certification reminder or the gear has no image, this method will defer to
     * [showNotification] setting the large image reference to null.
     *
     * @param context Context used to build the notification.
     * @param reminder Reminder to show.
     */
    fun showReminder(context: Context, reminder: GearServiceReminder) {
        // Null when the gear has no image or no small thumbnail version.
        val token = reminder.summary.image?.getImage(ImageVersion.SmallThumbnail)
            ?.toVersionedURL()
            ?.url

        // Certification reminders never load an image, even when a token exists.
        if (token != null && reminder.summary.type != GearType.Certification) {
            // The image loads in the background. The loader is expected to show the notification
            // once it finishes.
            GlobalScope.launch {
                LoadGearReminderImage(context, token, reminder, null).invokeSuspend(Unit)
            }
        } else {
            showNotification(
                context = context,
                reminder = reminder,
                largeImage = null
            )
        }
    }

    /**
     * Displays the given gear reminder as a notification.
     *
     * @param context Context used to build the notification.
     * @param reminder Reminder to display.
     * @param largeImage An optional image resource for the notification. In case the value is null the default gear image will be used instead.
     */
    fun showNotification(context: Context, reminder: GearServiceReminder, largeImage: Bitmap?) {
        val content = reminder.getNotificationMessage(context)

        // Keys and the ordinal must match what GearNotificationActionReceiver reads.
        val actionCompletedIntent = Intent(
            context,
            GearNotificationActionReceiver::class.java
        ).apply {
            putExtra("ActionTypeKey", GearNotificationActionReceiver.ActionType.Completed.ordinal)
            putExtra("ReminderKey", reminder)
        }

        val completedLabelResources = if (reminder.isCertification) {
            R.string.certification_action_completed_text
        } else {
            R.string.gear_service_reminder_action_completed_text
        }

        val actionCompleted = createActionButton(
            intent = actionCompletedIntent,
            actionText = context.getString(completedLabelResources)
        )

        val actionRemindMeIntent = Intent(context, GearNotificationActionReceiver::class.java).apply {
            putExtra("ActionTypeKey", GearNotificationActionReceiver.ActionType.RemindMe.ordinal)
            putExtra("ReminderKey", reminder)
        }
        val actionRemindMe = createActionButton(
            intent = actionRemindMeIntent,
            actionText = context.getString(
                if (reminder.isCertification) {
                    R.string.gear_service_reminder_action_certification_remind_me_text
                } else {
                    R.string.gear_service_reminder_action_remind_me_text
                }
            )
        )

        // Built even when unused, for example for certifications or when an image is passed.
        val defaultImage: Bitmap = reminder.summary
            .type
            .getImage(context)
            .toBitmap()
            .tintBitmap(ContextCompat.getColor(context, R.color.orca))

        // Display the default image if no other image reference was passed
        //
        // Never display image for certification reminder items
        val largeImageReference = when {
            // Certification reminders never show a large icon, even one passed in.
            reminder.isCertification -> null
            largeImage == null -> defaultImage
            else -> largeImage
        }
        val channel = if (reminder.isCertification) {
            DiveNotificationChannel.CertificationExpiration
        } else {
            DiveNotificationChannel.ServiceReminders
        }

        val contentTitle = if (reminder.isCertification) {
            R.string.reminder_notification_service_reminder_title_certification
        } else {
            R.string.reminder_notification_service_reminder_title_gear
        }

        // Builder for a new notification
        val builder = NotificationCompat.Builder(context, channel.channelId)
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setPriority(PRIORITY_DEFAULT)
            .setCategory(CATEGORY_REMINDER)
            .setContentTitle(context.getString(contentTitle))
            .setContentText(content)
            .setLargeIcon(largeImageReference)
            .setContentIntent(
                if (reminder.isCertification) {
                    // Notification Intent for Certification Reminders
                    val stackBuilder = TaskStackBuilder.create(context).apply {
                        // This builds the back stack MainActivity, certifications list, then
                        // editor, so Back returns through each screen.
                        addNextIntentWithParentStack(
                            Intent(context, MainActivity::class.java).apply {
                                flags = (
                                    FLAG_ACTIVITY_CLEAR_TOP or
                                        FLAG_ACTIVITY_SINGLE_TOP
                                    )
                                // Ordinal must match how MainActivity reads DefaultTabKey.
                                putExtra("DefaultTabKey", MainActivity.Tab.You.ordinal)
                            }
                        )

                        // Display Diver Profile with Certifications
                        addNextIntentWithParentStack(GraphQlSupport.createCertificationsIntent(context))

                        // Open the certification editor when the gear ID is known
                        reminder.summary.gearId?.let { gearId ->
                            addNextIntentWithParentStack(
                                Intent(context, EditDiverCertificationActivity::class.java).apply {
                                    putExtra("gearIdKey", gearId)
                                }
                            )
                        }
                    }

                    stackBuilder.getPendingIntent(reminder.requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    // Notification Intent for Service gear Reminders
                    val stackBuilder = TaskStackBuilder.create(context).apply {
                        // Service reminders open the More tab, then the gear list, then the gear
                        // editor.
                        addNextIntentWithParentStack(
                            Intent(context, MainActivity::class.java).apply {
                                flags = (
                                    FLAG_ACTIVITY_CLEAR_TOP or
                                        FLAG_ACTIVITY_SINGLE_TOP
                                    )
                                putExtra("DefaultTabKey", MainActivity.Tab.More.ordinal)
                            }
                        )

                        addNextIntentWithParentStack(Intent(context, GearListActivity::class.java))

                        addNextIntentWithParentStack(
                            Intent(context, EditGearActivity::class.java).apply {
                                // Service reminders must carry a gearId here; !! throws when it is
                                // null.
                                putExtra("ExistingGearId", reminder.summary.gearId!!)
                                // Makes the editor open at the service dates section.
                                putExtra("ScrollToServiceDates", true)
                            }
                        )
                    }

                    stackBuilder.getPendingIntent(reminder.requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
            )
            .addAction(actionCompleted)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setColor(ContextCompat.getColor(context, R.color.orca))

        // Add "Remind me later" for Upcoming reminders
        if (reminder.reminderType == GearReminderType.Upcoming) {
            // Due reminders get only the Completed action; snoozing applies only before the due
            // date.
            builder.addAction(actionRemindMe)
        }

        // requestCode is also the notification ID that GearNotificationActionReceiver cancels
        // after an action.
        NotificationUtil.notifyIfPermitted(
            context = context,
            notification = builder.build(),
            notificationId = reminder.requestCode,
            channel = channel,
        )
    }
}
