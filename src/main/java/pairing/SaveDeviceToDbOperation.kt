/*
 * Final pairing step, which persists the paired device. execute requires device info on the
 * pairing state. When the adapter has no stored auth info for the MAC address, it tries to ensure
 * some bond exists. It then builds the device's category string and passes everything to the
 * database delegate's savePostPairing.
 */
package pairing

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import callbacks.PairingMilestoneListener
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import pairing2.PairingErrorType

class SaveDeviceToDbOperation(
    context: Context, state: PairingState, callback: PairingMilestoneListener?,
    private val databaseDelegate: PairingDatabaseDelegate
) :
    PairingOperation(context, state, callback, "SaveDeviceToDbOperation") {

    override fun execute() {
        pairingState.setShouldFailOnDisconnect(false)
        if (pairingState.deviceInfo == null) {
            logger.error(".saveDeviceToLocalDatabase() -- deviceInfo is null")
            // Throws rather than calling fail, so the exception propagates to whoever runs
            // execute.
            throw PairingException(
                this,
                PairingErrorType.DEVICE_INFO_OBJ_NULL,
                "DeviceInfoDTO is null"
            )
        }

        val adapter = PairingInitializer.getAdapter()
        val mac = pairingState.macAddress.orEmpty()
        // Bonding is best effort: any exception in this block, such as a missing Bluetooth
        // permission or an invalid address rejected by getRemoteDevice, is only logged, and the
        // save still proceeds.
        try {
            // No Garmin auth stored: look for an OS bond instead.
            if (adapter.getAuthInfo(mac) == null) {
                var systemBondExists = false
                if (mac.isNotEmpty()) {
                    val bondedDevices = BluetoothAdapter.getDefaultAdapter().bondedDevices
                    if (bondedDevices != null && bondedDevices.size > 0) {
                        for (device in bondedDevices) {
                            // Addresses are compared ignoring case, so lowercase and uppercase hex
                            // forms of the same address match.
                            if (device != null && device.address.equals(mac, ignoreCase = true)) {
                                systemBondExists = true
                                break
                            }
                        }
                    }
                }
                if (!systemBondExists) {
                    logger.warn(".saveDeviceToLocalDatabase() no OS bond or Garmin Auth")
                    val bluetoothManager = PairingInitializer.getDataCallback().appContext
                        .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                    val bluetoothAdapter = bluetoothManager?.adapter
                    if (bluetoothAdapter != null) {
                        val bluetoothDevice = bluetoothAdapter.getRemoteDevice(mac)

                        // A bond is only started when the device is unbonded and currently
                        // GATT-connected. createBond returns before bonding finishes, and this
                        // step does not wait for it.
                        if (bluetoothDevice.bondState == BluetoothDevice.BOND_NONE &&
                            (bluetoothManager?.getConnectionState(
                                bluetoothDevice,
                                BluetoothProfile.GATT
                            ) == BluetoothGatt.STATE_CONNECTED)
                        ) {
                            bluetoothDevice.createBond()
                        } else {
                            logger.warn("Device not currently able to add system bonding.")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.warn(".saveDeviceToLocalDatabase() device authentication missing", e)
        }

        logger.debug(".saveDeviceToLocalDatabase()")

        // Prefers categories looked up by product number. When that is null, it falls back to the
        // DTO's categories joined with the default ", " separator, so [A, B] becomes "A, B". If
        // both are absent, null is passed on.
        val deviceConfigAttributes =
            pairingState.deviceInfo?.productNumber?.toString()
                ?.let { PairingInitializer.getDataCallback().getCommaDelimitedCategories(it) }
                ?: (pairingState.deviceDto as? DeviceDTO)?.deviceCategories?.joinToString()

        // This step does not complete here; the save result is reported through
        // PersistConnectionCallback.
        val callback = PersistConnectionCallback(this, adapter)
        databaseDelegate.savePostPairing(
            pairingState,
            context,
            deviceConfigAttributes,
            callback
        )
    }
}
