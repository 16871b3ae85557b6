package app.database3

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.onboarding4.DispatchFunction
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbDataConverter
import dive.records.TsbSonarFitRecord

/**
 * DAO of the tsb_sonar_fit_record table, keyed by created_timestamp and device_id.
 */
class SonarFitRecordDao(
    val database: RoomDatabase
) {
    val tsbDataConverter: TsbDataConverter = TsbDataConverter()

    /**
     * Kind 9 selects tsb_sonar_fit_record, where a duplicate key aborts the insert.
     */
    val insertionAdapter: EntityInserter = EntityInserter(this, 9)

    suspend fun insert(record: TsbSonarFitRecord) {
        performSuspending(database, false, true, DaoAction2(15, this, record))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllRecords(): List<TsbSonarFitRecord> =
        performSuspending(database, true, false, DispatchFunction(this, 19)) as List<TsbSonarFitRecord>

    suspend fun deleteAllRecords() {
        performSuspending(database, false, true, DatabaseQuery(7))
    }

    suspend fun getRecordByIds(createdTimestamp: Long, deviceId: Long): TsbSonarFitRecord? =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            val statement = connection.prepare(
                "select * from tsb_sonar_fit_record where created_timestamp = ? and device_id = ?"
            )
            try {
                statement.bindLong(1, createdTimestamp)
                statement.bindLong(2, deviceId)
                val _columnIndexOfCreated = getColumnIndexOrThrow(statement, "created_timestamp")
                val _columnIndexOfTimestamp = getColumnIndexOrThrow(statement, "activity_timestamp")
                val _columnIndexOfDeviceId = getColumnIndexOrThrow(statement, "device_id")
                val _columnIndexOfTsbData = getColumnIndexOrThrow(statement, "tsb_data")
                if (statement.step()) {
                    TsbSonarFitRecord(
                        statement.getLong(_columnIndexOfCreated),
                        statement.getLong(_columnIndexOfTimestamp),
                        statement.getLong(_columnIndexOfDeviceId),
                        tsbDataConverter.toTsbData(statement.getText(_columnIndexOfTsbData))
                            ?: error("Expected NON-NULL 'TsbData', but it was NULL.")
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

    /** Returns the number of rows deleted. */
    suspend fun deleteRecordByIds(createdTimestamp: Long, deviceId: Long): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare(
                "delete from tsb_sonar_fit_record where created_timestamp = ? and device_id = ?"
            )
            try {
                statement.bindLong(1, createdTimestamp)
                statement.bindLong(2, deviceId)
                statement.step()
                androidx.room.util.getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }
}
