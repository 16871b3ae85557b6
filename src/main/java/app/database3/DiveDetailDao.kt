package app.database3

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.device2.OfflineDiveDetailRecord
import app.logging.LogConfigurator
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.RoomQueryLambda
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetailConverters

class DiveDetailDao(database: RoomDatabase) {

    val converters: DiveDetailConverters = DiveDetailConverters()
    val valueConverter: LogConfigurator = LogConfigurator(15)

    val database: RoomDatabase = database
    val insertAdapter: EntityInserter = EntityInserter(this, 6)
    val deleteAdapter: EntityUpdater = EntityUpdater(this, 1)

    /**
     * Reads the offline record created at [createdTimestamp], passes it to [block] and stores the
     * record the block returns, in one suspending Room transaction. Without such a record nothing
     * is written.
     */
    suspend fun performInTransaction(createdTimestamp: Long, block: (Any?) -> Any?) {
        performInTransactionSuspending(database) {
            val record = performSuspending(database, true, false, RoomQueryLambda(createdTimestamp, this, 7))
            if (record != null) {
                performSuspending(database, false, true, DaoAction(this, block(record) as OfflineDiveDetailRecord, 1))
            }
        }
    }

    suspend fun insert(entity: OfflineDiveDetailRecord) {
        val action = DaoAction(this, entity, 1)
        // Runs the action on a writable connection inside a transaction.
        performSuspending(database, false, true, action)
    }
}
