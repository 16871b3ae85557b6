package com.garmin.device.pairing.initializer

import androidx.core.util.Consumer
import app.connection.ConnectionFailureEvent
import app.devicesettings2.SetDeviceSettingsManager
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiDeviceHost
import app.pairing2.BluetoothBondChecker
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.gdi.IBluetoothAuthInfo
import device.connect.DeviceEventListener
import pairing.TransferListener
import pairing2.PairingErrorType

/**
 * Extends PairingConnectivityCallback so the adapter can register itself for connectivity events
 * (see startReconnectionListening).
 */
interface PairingGfdiAdapter : PairingConnectivityCallback {

    val hostConfiguration: GfdiDeviceHost

    /**
     * Allow a client to get a device profile based on a MAC address.
     */
    fun getDeviceProfile(macAddress: String): DeviceProfile?

    /**
     * Disconnects the device.
     * @param deviceUnitID unique identifier for device
     * @param macAddress   the mac address of the device
     * @param shouldForgetDevice whether the device should also be forgotten
     */
    fun disconnectDevice(deviceUnitID: Long, macAddress: String?, shouldForgetDevice: Boolean)

    val PASSKEY_FAILURE_DISCONNECTED_STATUS: Int

    /**
     * Allow external clients to check if a device is connected.
     */
    fun getIsDeviceConnected(macAddress: String?): Boolean

    /**
     * Request device authentication.
     */
    fun authenticateDevice(macAddress: String?, passkey: String?): Int

    /**
     * No-op by default.
     */
    fun pairBtcDevice(macAddress: String) {}

    /**
     * Request device to start a sync.
     */
    fun startSync(device: DeviceInfo2, suppressSoftwareDownload: Boolean)

    /**
     * Send the pairing complete message.
     */
    fun sendPairingComplete(macAddress: String)

    fun sendPairingFailed(macAddress: String, failureType: PairingErrorType, errorMessage: String?)

    fun refreshDeviceServiceCache(macAddress: String?): Boolean

    /**
     * Providing Notification to host that pairing has begun.
     */
    fun sendPairingStart(macAddress: String)

    /**
     * Called once the handshake with the device is complete.
     */
    fun handshakeComplete(device: DeviceInfo2)

    /**
     * Returns the authentication info for the device with the given mac address.
     */
    fun getAuthInfo(macAddress: String): IBluetoothAuthInfo?

    /**
     * Returns the device settings manager for the given mac address.
     */
    fun getSetDeviceSettingsManager(macAddress: String): SetDeviceSettingsManager?

    fun addConnectivityCallback(callback: PairingConnectivityCallback)

    fun removeConnectivityCallback(callback: PairingConnectivityCallback)

    /**
     * Restart persistent connection by utilizing long term key information.
     * @param macAddress device mac address
     * @param gbleLongTermKey long term key
     * @param gbleEdiv ediv
     * @param gbleRand rand
     */
    fun startPersistentConnection(macAddress: String, gbleLongTermKey: ByteArray?, gbleEdiv: ByteArray?, gbleRand: ByteArray?)

    /**
     * Defaults to true, so the device XML may always be retrieved unless an implementation says
     * otherwise.
     */
    fun canRetrieveGarminDeviceXml(macAddress: String): Boolean {
            return true
        }

    /**
     * Asks the host application to connect to a device via a specific mac address.
     *
     */
    fun connectDevice(macAddress: String, useSystemBonding: Boolean)

    // Resolves whether system bonding is needed, then connects by mac address.
    fun connectDevice(pairingState: PairingState)  {
            // Without a scanned BLE device in the pairing state, nothing is connected and the
            // checker is never called.
            val scannedBleDeviceInfo = pairingState.bleDevice ?: return

            // The connection is made from the consumer once the bond check decides on system
            // bonding. The `!!` throws if the scanned device has no MAC address.
            BluetoothBondChecker.checkAuthRequired(
                scannedBleDeviceInfo,
                Consumer { useSystemBonding ->
                    connectDevice(scannedBleDeviceInfo.macAddress!!, useSystemBonding)
                }
            )
        }

    override fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {
            super.onDeviceConnectingFailure(details)
        }

    fun onDeviceRePairRequested(deviceInfoDTO: DeviceInfoDTO): Boolean

    /**
     * Registers this adapter as one of its own connectivity callbacks.
     * PairingInitializer.initialize calls this right after the delegates are set.
     */
    fun startReconnectionListening() {
            addConnectivityCallback(this)
        }

    fun bleProbe(macAddress: String, callback: DeviceEventListener) {
            // No-op by default.
        }

    fun retrieveGarminDeviceXml(macAddress: String, listener: TransferListener)

    fun startPersistentBtcConnection(macAddress: String) {
            // No-op by default.
        }

    /**
     * Requests a factory reset of the device after the given delay in milliseconds.
     */
    fun requestFactoryReset(macAddress: String?, delayMilliseconds: Int = 500, callback: Consumer<Boolean>? = null)
}
