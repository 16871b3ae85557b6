package app.devices4

import android.content.Context
import androidx.room.util.performInTransactionSuspending
import app.database2.DiveDatabaseAccess
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.helpers.PairingHelper
import app.onboarding4.DispatchFunction
import com.garmin.device.pairing.initializer.PairingInitializer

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
            deviceRecordDao.executeInTransactionWithUUIDLock(unitId, DispatchFunction(device, 24))
        }
            // The request is launched only after the transaction commits; pairDevice returns
            // without waiting, so its failures never reach the caller.
            @Suppress("UNCHECKED_CAST")
            PairedDeviceManager.scope.launch(block = HomeRefreshCoroutine(device, null) as suspend CoroutineScope.() -> Unit)

    }

    /**
     * Clears the stored pairing (MAC address and keys) of this device through the pairing
     * database delegate; the record itself stays.
     */
    override fun unpairDevice(sharedDeviceInfo: SharedDeviceInfo) {
        PairingInitializer.getDatabaseDelegate().clearPairing(sharedDeviceInfo.unitID)
    }

    /**
     * A unit that another sharing app removed and that GC no longer lists is deleted from this
     * app's database as well.
     */
    fun processExternalUnitRemoval(context: Context, unitId: Long, productNumber: String) {
        PairingInitializer.getDatabaseDelegate().deleteFromAppDatabase(context, unitId, productNumber, null)
    }

    /**
     * Starts loading the device's image before the device is stored, so it is cached when the
     * device list shows it.
     */
    override fun prepareDevice(sharedDeviceInfo: SharedDeviceInfo) {
        PairedDeviceManager.scope.launch { ImagePrefetcher.prefetch(sharedDeviceInfo) }
    }

}
