package app.pairing

import android.content.Context
import app.database2.DiveDatabaseAccess
import app.database3.RecordDao
import app.rensalia.proto.DeviceInfo2
import app.device4.DeviceInfo as GarminDevice
import app.dive.util3.CoroutineScopeFactory
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/**
 * [PairingDatabaseDelegate] that keeps the pairing data in the dive app's device database.
 */
class PairingRepository : PairingDatabaseDelegate {

    private val coroutineScope: CoroutineScope
    val database: RecordDao

    init {
        database = DiveDatabaseAccess.getInstance().getReadinessDao()
        // SupervisorJob keeps one failed launched task from cancelling the scope and the other
        // pending writes.
        coroutineScope = CoroutineScopeFactory.create(SupervisorJob())
    }

    /**
     * Returns the stored MAC address of the device with [unitId], or an empty map if there is no record.
     */
    override fun getMacAddresses(unitId: Long): Map<Int, String> {
        val task = DeviceLookupJob(this, unitId)
        // Blocks the calling thread until the lookup ends, because this interface method returns
        // its result directly.
        val record: DeviceRecord? = runBlocking(EmptyCoroutineContext) { task.run() }
        // A single stored address is returned under key 1; no record gives an empty map rather
        // than null.
        return if (record != null) mapOf(1 to record.macAddress) else emptyMap()
    }

    /**
     * Reads the saved Garmin device XML of [device].
     * Returns a [Pair] of the raw XML bytes and the XML's UUID; each is null when not stored,
     * and the UUID is also null when the stored value is not a valid UUID.
     */
    override fun getSavedGarminDeviceXML(device: DeviceInfo2): Pair<ByteArray?, UUID?> {
        var uuid: UUID? = null
        val task = FetchByUnitIdJob(this, device)
        val record: DeviceRecord? = runBlocking(EmptyCoroutineContext) { task.run() }
        val garminXml = record?.garminXml
        val gdxmlUuid = record?.gdxmlUuid
        if (gdxmlUuid != null) {
            try {
                uuid = UUID.fromString(gdxmlUuid)
            } catch (e: IllegalArgumentException) {
                // A malformed UUID is treated as missing
            }
        }
        return Pair(garminXml, uuid)
    }

    /**
     * Saves the result of a finished pairing and reports the outcome to [callback].
     */
    override fun savePostPairing(
        pairingState: PairingState,
        context: Context,
        macAddress: String?,
        callback: PairingDatabaseDelegate.PairingDatabaseCallback<Void>
    ) {
        // Returns at once; the caller learns the outcome only through callback.
        coroutineScope.launch {
            val task = PostPairingLauncher(pairingState, this@PairingRepository, callback)
            task.run()
        }
    }

    /**
     * Persists the core pairing data of the given device.
     *
     * @param device The paired device.
     * @param pairingkey The application key of the device.
     * @param deviceDTO The device data of the paired device.
     * @param ediv The entropy diversifier value from the BLE pairing exchange.
     * @param randomValue The random value from the BLE pairing exchange.
     * @param longTermKey The long-term cryptographic key for the pairing.
     */
    override fun saveToDatabase(
        device: DeviceInfoDTO,
        pairingkey: String?,
        deviceDTO: GarminDevice?,
        ediv: ByteArray?,
        randomValue: ByteArray?,
        longTermKey: ByteArray?
    ) {
       // Runs in the background with no callback, so the caller is never told whether the save
       // succeeded.
       coroutineScope.launch {
            val task = DeviceSaveTask(
                this@PairingRepository,
                device,
                pairingkey,
                deviceDTO,
                ediv,
                randomValue,
                longTermKey
            )
            task.run()
       }
    }

    override fun clearPairing(unitId: Long){
        // Returns before the clearing has run.
        coroutineScope.launch {
            ClearDeviceMacJob(unitId).run()
       }
    }

    override fun deleteFromAppDatabase(
        context: Context,
        unitId: Long,
        localMacAddress: String?,
        callback: PairingDatabaseDelegate.PairingDatabaseCallback<Void>?
    ) {
        // The result goes to callback, which may be null.
        coroutineScope.launch {
            val task = DeviceRemovalJob(this@PairingRepository, unitId, callback)
            task.run()
        }
    }

    /**
     * Stores the updated Garmin device XML of [device], blocking until it is written.
     */
    override fun updateGarminDeviceXML(device: DeviceInfo2, updatedXml: Pair<ByteArray, UUID>) {
        // When reached from SavePostPairingTask this blocks that coroutine's thread until the
        // write ends, so onComplete comes after the XML is stored.
        runBlocking {
            val task = GarminXmlUpdateTask(this@PairingRepository, device, updatedXml)
            task.run()
        }
    }
}
