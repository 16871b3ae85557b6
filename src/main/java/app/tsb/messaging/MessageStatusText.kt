package app.tsb.messaging

import android.content.Context
import annotations.CommonUtils
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * The status line of a message row: when a message from someone else was received, or whom an own
 * message was delivered to and when; null while an own message is not delivered yet.
 */
fun CommonUtils.getMessageStatusText(context: Context, record: TsbMessageRecord): String? {
    val time = { millis: Long -> DateTimeFormat.shortTime().withZone(DateTimeZone.getDefault()).print(millis) }
    return when {
        record.messageSender != MessageSender.Self ->
            context.getString(R.string.message_status_received_generic_at_time, time(record.receivedAt))
        record.sendStatus == MessageSendStatus.Delivered ->
            context.getString(
                R.string.message_status_delivered_to_group_at_time,
                record.getRecipientDisplayName(context) ?: context.getString(R.string.message_sender_unknown),
                time(record.deliveredAt)
            )
        else -> null
    }
}
