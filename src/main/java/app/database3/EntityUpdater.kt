/*
 * Binds one entity into a table-specific UPDATE whose WHERE clause matches the row by the entity's
 * own key, with kind choosing the table. createQuery gives the SQL, and bind fills the
 * placeholders by setting every column and then binding the key again as the last parameter. Kind
 * numbers here do not line up with EntityInserter: offline_dive_detail is 1 here but 6 there, and
 * tsb_message_records is the else branch here but 8 there.
 */
package app.database3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.device2.OfflineDiveDetailRecord
import app.flow.Providers
import app.gear.reminder.SerializerByIndex
import app.util2.AppHelper
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import dive.records.CachedDiveRecord

// Update adapter shared by several DAOs; `kind` selects the table and `owner` is the DAO holding the converters.
public class EntityUpdater(
    public val owner: Any?,
    public val kind: Int,
) : EntityDeleteOrUpdateAdapter<Any?>() {
    /**
     * Kinds 0 and 1 use OR REPLACE. Any other kind falls to the tsb_message_records statement with
     * OR ABORT, where a constraint clash fails the update.
     */
    public override fun createQuery(): String = when (kind) {
        // The SET list rewrites id with the same value the WHERE clause matches, so an update
        // cannot move a row to a new key. A record whose id is not stored changes no rows.
        0 -> "UPDATE OR REPLACE `cached_dive` SET `id` = ?,`detail` = ? WHERE `id` = ?"
        1 -> "UPDATE OR REPLACE `offline_dive_detail` SET `original_time_created` = ?,`edited_detail` = ?,`original_detail` = ?,`last_edited_timestamp` = ?,`offline_dive_state` = ?,`upload_fail_count` = ?,`upload_disabled` = ? WHERE `original_time_created` = ?"
        else -> "UPDATE OR ABORT `tsb_message_records` SET `id` = ?,`ant_id` = ?,`name` = ?,`message` = ?,`timestamp` = ?,`messageId` = ?,`messageData` = ?,`send_status` = ?,`created_at` = ?,`received_at` = ?,`sent_at` = ?,`delivered_at` = ?,`diverDestination` = ?,`is_broadcast` = ?,`messageSender` = ?,`read` = ?,`notification_id` = ? WHERE `id` = ?"
    }

    /**
     * Each branch binds the columns in SET order and then binds the key a second time for the
     * WHERE placeholder, so the parameter count is one more than the column count.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            0 -> {
                val _row = entity as CachedDiveRecord
                statement.bindLong(1, _row.diveId)
                val _tmp: String? = (owner as DiveCacheDao).converters.fromDiveDetail(_row.detail)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
                // Slot 3 is the WHERE key: a record with diveId 42 binds 42 at slots 1 and 3 and
                // updates only the row whose id is 42.
                statement.bindLong(3, _row.diveId)
            }
            1 -> {
                val _row = entity as OfflineDiveDetailRecord
                statement.bindLong(1, _row.createdTimestamp)
                val _tmp: String? = (owner as DiveDetailDao).converters.fromDiveDetail(_row.editedDetail)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
                val _tmp_1: String? = (owner as DiveDetailDao).converters.fromDiveDetail(_row.originalDetail)
                if (_tmp_1 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp_1)
                }
                if (_row.lastEditedTimestamp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _row.lastEditedTimestamp)
                }
                statement.bindText(5, Providers.json.encodeToString(SerializerByIndex(4), _row.offlineDiveState))
                statement.bindLong(6, _row.uploadFailCount.toLong())
                val _tmp_2 = _row.uploadDisabled
                // A null uploadDisabled binds NULL, true binds 1 and false binds 0, matching the
                // insert path so both writers store the same encoding.
                val _tmp_3 = if (_tmp_2 == null) {
                    null as Long?
                } else {
                    (if (_tmp_2) 1 else 0).toLong()
                }
                if (_tmp_3 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp_3)
                }
                // The WHERE key is createdTimestamp again, bound as the eighth parameter after the
                // seven SET columns.
                statement.bindLong(8, _row.createdTimestamp)
            }
            else -> {
                val _row = entity as TsbMessageRecord
                statement.bindText(1, _row.id)
                if (_row.antId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _row.antId)
                }
                statement.bindText(3, _row.name)
                statement.bindText(4, _row.message)
                statement.bindLong(5, _row.timestamp)
                if (_row.messageId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _row.messageId.toLong())
                }
                statement.bindLong(7, _row.messageData.toLong())
                (owner as TsbRecordDao).cache
                statement.bindText(8, AppHelper.encodeSendStatus(_row.sendStatus))
                statement.bindLong(9, _row.createdAt)
                statement.bindLong(10, _row.receivedAt)
                statement.bindLong(11, _row.sentAt)
                statement.bindLong(12, _row.deliveredAt)
                statement.bindLong(13, _row.diverDestination.toLong())
                statement.bindLong(14, if (_row.isBroadcast) 1L else 0L)
                statement.bindText(15, Providers.json.encodeToString(SerializerByIndex(2), _row.messageSender))
                val _tmp_4 = _row.read
                val _tmp_5 = if (_tmp_4 == null) {
                    null as Long?
                } else {
                    (if (_tmp_4) 1 else 0).toLong()
                }
                if (_tmp_5 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmp_5)
                }
                if (_row.notificationId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _row.notificationId.toLong())
                }
                // Parameter 18 repeats the text id for the WHERE clause, after the seventeen SET
                // columns.
                statement.bindText(18, _row.id)
            }
        }
    }
}
