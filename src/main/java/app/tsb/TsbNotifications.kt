/*
 * Posts message notifications grouped by antId, with broadcasts grouped under -1, and keeps one
 * group-summary notification per group. showMessageNotification skips a message whose conversation
 * is already on screen. It then reuses or allocates a notification id stored on the record, posts
 * the message and refreshes that group's summary. Summary ids are kept as a JSON map in
 * preferences and are read and written under summaryLock. Each message notification carries a
 * dismiss broadcast with the message id and a tap intent with the antId.
 */
package app.tsb

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.adapters.AppHelpers
import app.dive.util3.NotificationUtil
import app.flow.Providers
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.TsbMessageHandlerActivity
import com.garmin.android.apps.dive.managers.tsb.MessageActionReceiver
import app.database2.getInstance
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import weather.api.logFormatted
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object TsbNotifications {
    /**
     * Preference key holding the JSON map from group key to summary notification id.
     */
    private const val KEY_SUMMARY_IDS = "TsbNotificationManager_summaryIdsKey"
    /**
     * Prefix joined with the antId to form a group key, so a group's messages and its summary
     * share one key; for example, antId 42 gives this prefix followed by "42".
     */
    private const val GROUP_KEY = "com.garmin.android.apps.dive.TsbNotifications."

    /**
     * Guards the load, allocate and save of the summary id map, so two callers cannot store
     * different summary ids for one group.
     */
    val summaryLock = ReentrantLock()

    fun showMessageNotification(
        context: Context,
        sender: String,
        record: TsbMessageRecord
    ) {
        // A record without an antId gets no notification.
        val antId = record.antId ?: return
        // No notification is posted while the matching conversation is showing without a dialog
        // over it.
        if (isConversationVisible(record)) return
        // Reuses the record's notification id when it has one. Otherwise this blocks the calling
        // thread until createNotificationId returns an id.
        val nextId = record.notificationId ?: runBlocking { createNotificationId(record) }
        val title = context.getString(R.string.tsb_notification_message_from, sender)
        val notification =
            TsbNotifications.createNotificationBuilder(
                context,
                title,
                record.message,
                if (record.isBroadcast) -1L else record.antId,
                record.id,
                nextId
            ).build()
        NotificationUtil.notifyIfPermitted(context, notification, nextId, DiveNotificationChannel.Messaging)
        // The summary is posted after every message notification so that each group on screen has
        // one.
        updateGroupSummary(context, if (record.isBroadcast) -1L else record.antId)
    }

    /** Allocates a new notification id for the record and stores it in the record's row. */
    suspend fun createNotificationId(record: TsbMessageRecord): Int {
        val nextId = NotificationUtil.nextNotificationId()
        DiveDatabase.getInstance().getPoiDao().updateNotificationId(nextId, record.id)
        return nextId
    }

    fun updateGroupSummary(context: Context, antId: Long?) {
        // antId.toString() gives the key: 7 becomes "7", broadcasts become "-1" and null becomes
        // "null". The same text follows GROUP_KEY in createNotificationBuilder's group.
        val groupKey = antId.toString()
        val summaryId = summaryLock.withLock {
            val state = loadSummaryIds()
            // An id already stored for the group is reused so the summary is replaced in place.
            // Otherwise a new id is allocated and saved in the map before the lock is released.
            state[groupKey] ?: run {
                val nextId = NotificationUtil.nextNotificationId()
                saveSummaryIds(state + (groupKey to nextId))
                nextId
            }
        }
        val channel = DiveNotificationChannel.Messaging
        // The summary has no title or text of its own; setGroupSummary marks it as the summary of
        // the group named by setGroup.
        val notification = NotificationCompat.Builder(context, channel.channelId)
            .setSmallIcon(R.drawable.generic_message)
            .setColor(ContextCompat.getColor(context, R.color.tsb_text_light))
            .setGroup("$GROUP_KEY$groupKey")
            .setGroupSummary(true)
            .build()
        NotificationUtil.notifyIfPermitted(context, notification, summaryId, channel)
    }

    fun createNotificationBuilder(
        context: Context,
        title: String?,
        message: String?,
        antId: Long?,
        messageId: String,
        notificationId: Int
    ): NotificationCompat.Builder {
        // When the user dismisses the notification, MessageActionReceiver gets this action with
        // the message id.
        val deleteIntent = Intent(
            context,
            MessageActionReceiver::class.java
        ).apply {
            action = "com.garmin.android.apps.dive.TsbNotificationManager.Dismiss"
            putExtra("messageIdKey", messageId)
        }
        // The notification id is the request code, so each notification gets its own
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
        val deletePendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            deleteIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, DiveNotificationChannel.Messaging.channelId)
            .setSmallIcon(R.drawable.generic_message)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setContentTitle(title)
            .setContentText(message)
        val intent = Intent(context, TsbMessageHandlerActivity::class.java)
            .apply {
                // The handler activity opens in a new task and clears any task already there.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                // For broadcasts this is -1, as passed in by showMessageNotification.
                putExtra("antId", antId)
            }
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)
        // The group key must match the one updateGroupSummary builds for the same antId, otherwise
        // the summary does not cover this notification.
        builder
            .setDeleteIntent(deletePendingIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(ContextCompat.getColor(context, R.color.tsb_text_light))
            .setGroup("${GROUP_KEY}$antId")
        return builder
    }

    fun isConversationVisible(
        messageRecord: TsbMessageRecord
    ): Boolean {
        val context = DiveApp.appContext
        val activity = AppHelpers.getCurrentActivity() as? TsbConversationActivity
        // A DialogFragment on top makes the conversation count as hidden, so the notification
        // still appears.
        if (activity?.supportFragmentManager?.fragments?.any { it is DialogFragment } == true) return false
        // A broadcast matches only a conversation without an antId; any other message needs the
        // open conversation's antId to equal its own.
        return if (messageRecord.isBroadcast)
            activity?.isNoAntId() == true
        else
            activity != null && messageRecord.antId == activity.antId
    }

    fun loadSummaryIds(): Map<String, Int> {
        val stringMap = PreferencesUtil.getStringPreference(KEY_SUMMARY_IDS, false)
        // A missing preference means no summary ids have been allocated yet.
        if (stringMap == null) return emptyMap()
        return try {
            Providers.json.decodeFromString(MapSerializer(String.serializer(), Int.serializer()), stringMap)
        }
        catch (e: Exception) {
            // Undecodable data is logged and treated as empty, so updateGroupSummary allocates
            // fresh ids and overwrites the stored map.
            logFormatted("Decode failed. ", e.message, "Serialization")
            emptyMap()
        }
    }

    fun saveSummaryIds(ids: Map<String, Int>) {
        val stringMap = Providers.json.encodeToString(MapSerializer(String.serializer(), Int.serializer()), ids)
        PreferencesUtil.putStringPreference(
            KEY_SUMMARY_IDS, stringMap, false)
    }

    /** The stored message with this id, or null when there is none. */
    suspend fun loadMessageRecord(messageId: String): TsbMessageRecord? =
        DeleteAllRecordsByKeyTask(messageId)() as TsbMessageRecord?

    /** The notification ids still set on the messages of the record's antId. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadNotificationIds(record: TsbMessageRecord): List<Int> =
        ReadAntRecordTask(record)() as List<Int>

    /** Clears the notification id of the message, whose notification was dismissed. */
    suspend fun dismissMessage(messageId: String) {
        DeleteRecordByIdTask(messageId)()
    }
}
