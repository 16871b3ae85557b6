package app.devices4

import androidx.room.util.performInTransactionSuspending
import app.database2.DiveDatabaseAccess
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import kotlinx.coroutines.launch
import app.helpers.PairingHelper

class SharedDeviceSource : PairingHelper {
    /**
     * Initialize the source.
     */
    constructor(application: Int) : super(application)

    /**
     * Loads and returns the list of shared devices to connect to.
     *
     * @return The list of shared devices.
     */
    suspend fun loadSharedDevices(): List<SharedDeviceInfo> {
        // One SharedDeviceInfo is built per stored record, in DAO order, with no filtering.
        val records = DiveDatabaseAccess.getInstance().getReadinessDao().getAll()

        return records.map { record ->
            SharedDeviceInfo(
                record.unitID,
                record.displayName,
                record.partNumber,
                record.productDisplayName,
                record.productNumber,
                record.softwareVersion,
                record.imageURL,
                record.applicationKey ?: "",
                record.macAddress,
                record.connectionType,
                record.gbleEdiv,
                record.gbleRand,
                record.gbleLongTermKey,
                record.capabilities,
                null,
                null
            )
        }

    }

    /**
     * Pair a newly configured device with sharing by storing it in the device record DB.
     * This new device should be subsumed into the list returned by loadSharedDevices
     *
     * @param device The shared device info.
     */
     override suspend fun pairDevice(device: SharedDeviceInfo) {
        val deviceRecordDao = DiveDatabaseAccess.getInstance().getReadinessDao()
        val unitId = device.unitID

        performInTransactionSuspending(deviceRecordDao.database) {
            deviceRecordDao.markPaired(unitId, WhenMapped.fromDevice(device))
        }
            // The request is launched only after the transaction commits; pairDevice returns
            // without waiting, so its failures never reach the caller.
            AlertTypes.scope.launch { ApiRequest(device) }

    }

}
