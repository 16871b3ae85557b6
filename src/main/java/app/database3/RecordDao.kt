package app.database3

import app.session.continuations.CacheEntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.badges.BadgeShadowDrawer
import app.database.queries.SqlQueryAction
import app.offlinesync.OfflineUploadAction
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * DAO of the device_record table.
 */
class RecordDao(
    val database: RoomDatabase
) {
    val converter = CacheEntityInsertAdapter(1)

    /**
     * Every stored device record, read-only and outside a transaction.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<DeviceRecord> =
        performSuspending(database, true, false, SqlQueryAction(13)) as List<DeviceRecord>

    /**
     * The device record with this unit id, or null. This runs as a read-only call outside a
     * transaction.
     */
    public suspend fun executeSuspending(key: Long): DeviceRecord? {
        return performSuspending(
            database,
            true,
            false,
            BadgeShadowDrawer(key, 22)
        ) as DeviceRecord?
    }

    /**
     * The device record with this unit id; a new value is emitted whenever device_record changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeDeviceInfo(unitId: Long): Flow<DeviceRecord?> =
        createFlow(database, false, arrayOf("device_record"), BadgeShadowDrawer(unitId, 23)) as Flow<DeviceRecord?>

    /**
     * The device record with this MAC address, or null.
     */
    suspend fun getFromMessageMacAddress(macAddress: String): DeviceRecord? =
        performSuspending(database, true, false, DeviceMessageQuery(macAddress, 0)) as DeviceRecord?

    /**
     * Stores [softwareVersion] as the software version of the device with this unit id.
     */
    suspend fun appendDeviceFirmwareVersion(unitId: Long, softwareVersion: String) {
        performSuspending(database, false, true, DatabaseUpdate(softwareVersion, unitId))
    }

    /**
     * Stores [garminXml] and its [gdxmlUuid] for the device with this unit id.
     */
    suspend fun updateGarminXml(garminXml: ByteArray, gdxmlUuid: String, unitId: Long) {
        performSuspending(database, false, true, OfflineUploadAction(garminXml, gdxmlUuid, unitId, 3))
    }

    /** One lock per unit id, so two updates of the same device never interleave. */
    private val unitLocks = ConcurrentHashMap<Long, Mutex>()

    /**
     * Reads the record of the device [applyingUpdateForUUID] (null when there is none), lets
     * [block] fill it in and stores what it returns, in one transaction under that unit's lock.
     */
    suspend fun executeInTransactionWithUUIDLock(applyingUpdateForUUID: Long, block: (DeviceRecord?) -> Any?) {
        unitLocks.getOrPut(applyingUpdateForUUID) { Mutex() }.withLock {
            database.withTransaction {
                val record = block(executeSuspending(applyingUpdateForUUID)) as DeviceRecord
                performSuspending(database, false, true, DaoAction2(0, this@RecordDao, record))
            }
        }
    }
}
