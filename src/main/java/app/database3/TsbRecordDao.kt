package app.database3

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.flow.Providers
import app.util2.AppHelper
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * DAO of the tsb_message_records table. Most of its queries run through the tasks in app.tsb,
 * which use [db] and this DAO's adapters.
 */
class TsbRecordDao(
    val db: RoomDatabase
) {
    /** The column converters used for send_status. */
    val cache: AppHelper = AppHelper

    /** Kind 8 selects tsb_message_records; inserting an existing id keeps the stored row. */
    val insertionAdapter: EntityInserter = EntityInserter(this, 8)

    /** The update adapter's last kind selects tsb_message_records, matched by id. */
    val updateAdapter: EntityUpdater = EntityUpdater(this, 2)

    /** Returns the new row id, or -1 when a row with this id is already stored. */
    suspend fun insert(record: TsbMessageRecord): Long =
        performSuspending(db, false, true, DaoAction2(13, this, record)) as Long

    @Suppress("UNCHECKED_CAST")
    suspend fun loadAll(): List<TsbMessageRecord> =
        performSuspending(db, true, false, DatabaseQuery(this)) as List<TsbMessageRecord>

    suspend fun updateStatus(status: MessageSendStatus, id: String) {
        performSuspending(db, false, true, DaoAction2(14, status, id))
    }

    suspend fun updateSentAt(sentAt: Long, id: String) {
        performSuspending(db, false, true, DatabaseUpdate(sentAt, id, 2))
    }

    suspend fun updateDeliveredAt(deliveredAt: Long, id: String) {
        performSuspending(db, false, true, DatabaseUpdate(deliveredAt, id, 1))
    }

    /** A null notificationId clears the column of the row with this id. */
    suspend fun updateNotificationId(notificationId: Int?, id: String) {
        performSuspending(db, false, true, DaoAction2(11, notificationId, id))
    }

    suspend fun deleteDeviceMessage(id: String) {
        performSuspending(db, false, true, DeviceMessageQuery(id, 4))
    }

    /** Marks the broadcast (app) messages read. */
    suspend fun deleteAppMessages() {
        performSuspending(db, false, true, DatabaseQuery(3))
    }

    /** Marks the messages of this ANT id read. */
    suspend fun deleteDeviceMessages(antId: Long) {
        performSuspending(db, false, true, DeviceMessageQuery(antId.toString(), 3))
    }

    /**
     * Returns the notification ids stored on the messages of this ANT id and clears them, in one
     * transaction.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun deleteByUnitId(unitId: Long?): List<Int> {
        // The ANT id is matched in its JSON-encoded form, as ReadAntRecordTask does.
        val antId = Providers.json.encodeToString(Long.serializer().nullable, unitId)
        return performSuspending(db, false, true) { connection ->
            val ids = DeviceMessageQuery(antId, 5)(connection) as List<Int>
            DeviceMessageQuery(antId, 2)(connection)
            ids
        }
    }
}
