/*
 * Saves the core pairing data of a paired device. The constructor's values are packed into a
 * PairingFlowLambda, which the repository's database runs as a transaction locked on the device's
 * unit id.
 */
package app.pairing

import app.device4.DeviceInfo as GarminDevice
import com.garmin.device.pairing.devices.DeviceInfoDTO

internal class DeviceSaveTask(
    private val repository: PairingRepository,
    private val deviceInfo: DeviceInfoDTO,
    private val applicationKey: String?,
    private val deviceDTO: GarminDevice?,
    private val gbleEdiv: ByteArray?,
    private val gbleRand: ByteArray?,
    private val gbleLongTermKey: ByteArray?,
) {
    suspend fun run() {
        // The long-term key, rand and ediv go into the securityState, ssidState and passwordState
        // slots; flag is null and kind is 0.
        val params = PairingFlowLambda(
            source = deviceInfo,
            owner = deviceDTO,
            viewModel = applicationKey,
            securityState = gbleLongTermKey,
            ssidState = gbleRand,
            passwordState = gbleEdiv,
            flag = null,
            kind = 0,
        )
        repository.database.executeInTransactionWithUUIDLock(
            applyingUpdateForUUID = deviceInfo.unitId,
            block = params,
        )
    }
}
