/*
 * Collects many unrelated one-argument steps behind a single function object whose id picks the
 * branch. The branches are SQL reads and writes on a SQLiteConnection, rebuilding a date pager
 * state from saved values, semantics and dialog actions, and updates to the upload fail count of
 * an offline dive record. Each SQL branch prepares one statement, steps it and closes it in a
 * finally block, so the statement is released even when reading or decoding a row throws. The
 * companion holds shared instances for ids 22 to 27. Each branch casts the input to the type it
 * needs, so input of another type throws.
 */
package app.database3

import android.app.Dialog
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.flow.Providers
import app.gear.reminder.SerializerByIndex
import app.util2.AppHelper
import app.date.DateInterval
import app.device2.OfflineDiveDetailRecord
import kotlinx.datetime.LocalDate
import app.ui.datepager.DatePagerState
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date.DateIntervalType
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar

/**
 * Shared callback; [id] selects which query or transformation runs on the input.
 */
class DatabaseQuery(val id: Int) : (Any?) -> Any? {

    /**
     * The dao argument is ignored: this instance always gets id 2, which reads every
     * tsb_message_records row.
     */
    constructor(dao: TsbRecordDao) : this(2)

    /**
     * The updates of an offline dive record after a failed upload: a 4xx response blocks it (three
     * failures), a revoked consent (412) also disables it, and any other error adds one failure.
     */
    companion object {
        // Id 22 only overwrites the count, so a count of 1 becomes 3, and uploadDisabled keeps its
        // old value.
        @JvmField
        val CompleteManualBlocked = DatabaseQuery(22)

        // Id 23 sets the count to 3 and uploadDisabled to true in the same copy.
        @JvmField
        val CompleteManualRevoked = DatabaseQuery(23)

        // Id 24 adds one to the stored count, for example 1 becomes 2, and this code sets no upper
        // bound.
        @JvmField
        val CompleteManualError = DatabaseQuery(24)

        // Id 25 behaves like id 22.
        @JvmField
        val CompleteCachedEditBlocked = DatabaseQuery(25)

        // Id 26 behaves like id 23.
        @JvmField
        val CompleteCachedEditRevoked = DatabaseQuery(26)

        // Id 27 has no branch of its own, so it falls through to the else branch, which behaves
        // like id 24.
        @JvmField
        val CompleteCachedEditError = DatabaseQuery(27)
    }

    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("select exists(select * from offline_dive_detail)")
                try {
                    // select exists always yields one row holding 1 or 0, which becomes true or
                    // false, and false is also returned if step finds no row.
                    return if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("delete from tsb_record")
                try {
                    // A single step runs the whole delete, and Unit is returned because no rows
                    // come back.
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("select * from tsb_message_records")
                try {
                    // Every index is looked up by name before the loop, so the column order of
                    // select * does not matter, and a missing column throws before any row is
                    // read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val antIdIndex = getColumnIndexOrThrow(statement, "ant_id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val messageIndex = getColumnIndexOrThrow(statement, "message")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    val messageIdIndex = getColumnIndexOrThrow(statement, "messageId")
                    val messageDataIndex = getColumnIndexOrThrow(statement, "messageData")
                    val sendStatusIndex = getColumnIndexOrThrow(statement, "send_status")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
                    val receivedAtIndex = getColumnIndexOrThrow(statement, "received_at")
                    val sentAtIndex = getColumnIndexOrThrow(statement, "sent_at")
                    val deliveredAtIndex = getColumnIndexOrThrow(statement, "delivered_at")
                    val diverDestinationIndex = getColumnIndexOrThrow(statement, "diverDestination")
                    val isBroadcastIndex = getColumnIndexOrThrow(statement, "is_broadcast")
                    val messageSenderIndex = getColumnIndexOrThrow(statement, "messageSender")
                    val readIndex = getColumnIndexOrThrow(statement, "read")
                    val notificationIdIndex = getColumnIndexOrThrow(statement, "notification_id")
                    val result = ArrayList<TsbMessageRecord>()
                    while (statement.step()) {
                        val messageId: String = statement.getText(idIndex)
                        // Nullable integer columns are checked with isNull first, so a NULL stays
                        // null instead of being read as a number.
                        val antId: Long?
                        if (statement.isNull(antIdIndex)) antId = null else antId = statement.getLong(antIdIndex)
                        val name: String = statement.getText(nameIndex)
                        val message: String = statement.getText(messageIndex)
                        val timestamp: Long = statement.getLong(timestampIndex)
                        val messageIdValue: Int?
                        if (statement.isNull(messageIdIndex)) {
                            messageIdValue = null
                        } else {
                            messageIdValue = (statement.getLong(messageIdIndex)).toInt()
                        }
                        val messageData: Long = statement.getLong(messageDataIndex)
                        // The status text is decoded by AppHelper.decodeSendStatus, and a null
                        // result throws IllegalStateException, which ends the whole query without
                        // returning a partial list.
                        val sendStatus: MessageSendStatus =
                            AppHelper.decodeSendStatus(statement.getText(sendStatusIndex))
                                ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus', but it was NULL.")
                        val createdAt: Long = statement.getLong(createdAtIndex)
                        val receivedAt: Long = statement.getLong(receivedAtIndex)
                        val sentAt: Long = statement.getLong(sentAtIndex)
                        val deliveredAt: Long = statement.getLong(deliveredAtIndex)
                        val diverDestination: Long = statement.getLong(diverDestinationIndex)
                        // The column stores a number, and any nonzero value counts as true, so 2
                        // also gives true.
                        val isBroadcast: Boolean = statement.getLong(isBroadcastIndex).toInt() != 0
                        // The sender column holds JSON text decoded with Providers.json and
                        // SerializerByIndex(2), and a null result throws.
                        val messageSender: MessageSender =
                            Providers.json.decodeFromString(SerializerByIndex(2), statement.getText(messageSenderIndex)) as MessageSender?
                                ?: error("Expected NON-NULL 'com.garmin.android.apps.dive.database.dto.tsb.MessageSender', but it was NULL.")
                        val readValue: Int?
                        if (statement.isNull(readIndex)) {
                            readValue = null
                        } else {
                            readValue = (statement.getLong(readIndex)).toInt()
                        }
                        // This gives three states: NULL gives null, 0 gives false, and any other
                        // number gives true.
                        val read: Boolean? = if (readValue != null) readValue != 0 else null
                        val notificationId: Int?
                        if (statement.isNull(notificationIdIndex)) {
                            notificationId = null
                        } else {
                            notificationId = (statement.getLong(notificationIdIndex)).toInt()
                        }
                        // Arguments go in by position: messageId holds the "id" column and
                        // messageIdValue holds the "messageId" column, so changing the order would
                        // silently swap fields.
                        val newItem: TsbMessageRecord = TsbMessageRecord(
                            messageId, antId, name, message, timestamp, messageIdValue, messageData, sendStatus,
                            createdAt, receivedAt, sentAt, deliveredAt, diverDestination, isBroadcast,
                            messageSender, read, notificationId
                        )
                        result.add(newItem)
                    }
                    // An empty table gives an empty list rather than null.
                    return result
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val connection = input as SQLiteConnection
                // Only broadcast rows are marked read, and rows with is_broadcast 0 keep their
                // read value.
                val statement = connection.prepare("update tsb_message_records set read = 1 where is_broadcast = 1")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val connection = input as SQLiteConnection
                // Column 0 is the only selected column, and the filter keeps NULLs out, so getLong
                // never sees one.
                val statement = connection.prepare("select notification_id from tsb_message_records where notification_id is not null")
                try {
                    val result = ArrayList<Int>()
                    while (statement.step()) {
                        val item: Int = (statement.getLong(0)).toInt()
                        result.add(item)
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("delete from tsb_message_records")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val connection = input as SQLiteConnection
                // The rows are kept and only their notification ids are cleared, unlike id 5,
                // which deletes the rows.
                val statement = connection.prepare("update tsb_message_records set notification_id = null")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("delete from tsb_sonar_fit_record")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("select exists(select * from tsb_sonar_fit_record)")
                try {
                    // This works the same way as id 0 but checks tsb_sonar_fit_record.
                    return if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            9 -> {
                val connection = input as SQLiteConnection
                // Rows whose created_at is not among the 2000 newest values are removed, and rows
                // sharing a created_at value with one of those 2000 survive too, so more than 2000
                // rows can remain.
                val statement = connection.prepare("delete from user_text_input_record where created_at NOT IN (SELECT created_at from user_text_input_record ORDER BY created_at DESC LIMIT 2000)")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            10 -> {
                // Expects exactly [DateIntervalType, start as Int, end as Int] (epoch days); any other shape
                // fails the cast.
                val args = input as List<Any?>
                val type = args[0] as DateIntervalType
                val start = LocalDate.fromEpochDays(args[1] as Int)
                val end = LocalDate.fromEpochDays(args[2] as Int)
                // Start and end are passed as given, and this branch does not check that start
                // comes before end.
                val interval = DateInterval(start, end)
                val restored = DatePagerState(type, interval)
                return restored
            }
            11 -> {
                // Keys must be DateIntervalType constant names, and valueOf throws
                // IllegalArgumentException for any other name; each value must be an Int epoch
                // day, and the result is a mutable map.
                val input2 = input as Map<String, Any?>
                val typedMap = input2
                    .mapKeys { entry -> DateIntervalType.valueOf(entry.key) }
                    .mapValues { entry -> LocalDate.fromEpochDays(entry.value as Int) }
                    .toMutableMap()
                return typedMap
            }
            12 -> {
                val semantics = input as SemanticsPropertyReceiver
                // This marks the semantics node as a heading for accessibility services.
                semantics.heading()
                return Unit
            }
            13 -> {
                val toolbar = input as PairingToolbar
                return Unit
            }
            14 -> {
                val semantics = input as SemanticsPropertyReceiver
                return Unit
            }
            15 -> {
                val semantics = input as SemanticsPropertyReceiver
                return Unit
            }
            16 -> {
                val placementScope = input as Placeable.PlacementScope
                return Unit
            }
            18 -> {
                val sequence = input as Sequence<*>
                // The branch returns an iterator over the sequence, not the sequence itself.
                return sequence.iterator()
            }
            19 -> {
                // The input comes back unchanged, null included.
                val connection = input
                return connection
            }
            20 -> {
                val body = input
                // The result is true only for null input.
                return body == null
            }
            21 -> {
                val dialog = input as Dialog
                dialog.dismiss()
                return Unit
            }
            22 -> {
                val record = input as OfflineDiveDetailRecord
                // copy leaves the given record untouched, and the caller gets a new instance.
                val content = record.copy(uploadFailCount = 3)
                return content
            }
            23 -> {
                val record = input as OfflineDiveDetailRecord
                val content = record.copy(uploadFailCount = 3, uploadDisabled = true)
                return content
            }
            24 -> {
                val record = input as OfflineDiveDetailRecord
                // For example, a count of 0 becomes 1.
                val updated = record.copy(uploadFailCount = record.uploadFailCount + 1)
                return updated
            }
            25 -> {
                val record = input as OfflineDiveDetailRecord
                val updated = record.copy(uploadFailCount = 3)
                return updated
            }
            26 -> {
                val record = input as OfflineDiveDetailRecord
                // Marks the record failed along with uploadFailCount 3, as case 23 does.
                val updated = record.copy(uploadFailCount = 3, uploadDisabled = true)
                return updated
            }
            else -> {
                // This branch covers id 27 and every id without a branch of its own, so an unknown
                // id still casts its input to OfflineDiveDetailRecord.
                val record = input as OfflineDiveDetailRecord
                val updated = record.copy(uploadFailCount = record.uploadFailCount + 1)
                return updated
            }
        }
    }
}
