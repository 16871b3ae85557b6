/*
 * Stores a finished pairing in two stages and reports the result to the callback. First the
 * device's pairing data is written in a transaction locked on its unit id, then its Garmin device
 * XML, if both parts are present. A failure in the first stage calls onFailure and stops; the
 * second stage calls onComplete or onFailure.
 */
package app.pairing

import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate

internal class SavePostPairingTask(
    private val pairingState: PairingState,
    private val repository: PairingRepository,
    private val callback: PairingDatabaseDelegate.PairingDatabaseCallback<Void>,
) {
    /**
     * This is set only after deviceInfo is found, so the second stage can read it; a failing first
     * stage returns before it is read.
     */
    private lateinit var capturedDeviceInfo: DeviceInfoDTO

    suspend fun run() {
        try {
            // A state without deviceInfo throws, and the catch below turns that into onFailure.
            val deviceInfo = pairingState.deviceInfo
                ?: throw IllegalStateException("DeviceInfo is missing from pairing.")
            capturedDeviceInfo = deviceInfo

            val params = PairingFlowLambda(
                source = deviceInfo,
                owner = pairingState.deviceDto,
                viewModel = pairingState.deviceDto?.applicationKey,
                securityState = pairingState.gbleLongTermKey,
                ssidState = pairingState.gbleRand,
                passwordState = pairingState.gbleEdiv,
                flag = pairingState.bleDevice,
                kind = 0,
            )
            repository.database.executeInTransactionWithUUIDLock(
                applyingUpdateForUUID = deviceInfo.unitId,
                block = params,
            )

        } catch (e: Exception) {
            callback.onFailure(e)
            return
        }
        try {
            // The device XML is stored only when both its bytes and its id are known
            val xmlBytes = pairingState.getGarminDeviceXMLBytes()
            val xmlId = pairingState.garminDeviceXMLId
            if (xmlBytes != null && xmlId != null) {
                repository.updateGarminDeviceXML(capturedDeviceInfo, Pair(xmlBytes, xmlId))
            }
            callback.onComplete(null)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }
}
