package app.database3

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.device2.OfflineDiveDetailRecord
import app.logging.LogConfigurator
import app.util7.suspendAndInvokeBlock
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetailConverters

class DiveDetailDao(database: RoomDatabase) {

    val converters: DiveDetailConverters = DiveDetailConverters()
    val valueConverter: LogConfigurator = LogConfigurator(15)

    val database: RoomDatabase = database
    val insertAdapter: EntityInserter = EntityInserter(this, 6)
    val deleteAdapter: EntityUpdater = EntityUpdater(this, 1)

    /**
     * The block runs inside one suspending Room transaction, so its writes commit or roll back
     * together.
     */
    suspend fun performInTransaction(flags: Long, block: (Any?) -> Any?) {
        performInTransactionSuspending(database) {
            suspendAndInvokeBlock(flags, block)
        }
    }

    suspend fun insert(entity: OfflineDiveDetailRecord) {
        val action = DaoAction(this, entity, 1)
        // Runs the action on a writable connection inside a transaction.
        performSuspending(database, false, true, action)
    }
}
