/*
 * Handles a Bluetooth bond state change by matching the device against the owner's known devices
 * and the supported shared devices, then passing the match to DeviceSyncHandler.pickUploadTarget.
 * The known devices are copied under the owner's lock, so the later suspend call works on a
 * snapshot. Failures are logged, not thrown.
 */
package app.sharing

import android.bluetooth.BluetoothDevice
import app.devicesync.DeviceSyncHandler
import app.settings11.DiveSettingsTransformer

class BondStateChangeCoroutine(
    private val owner: SharedDeviceManager,
    private val bondState: Int,
    private val device: BluetoothDevice,
    private val updater: DeviceSyncHandler,
) {

    suspend fun run() {
        try {
            val known = synchronized(owner.devices) {
                owner.devices.values.toList()
            }

            val changedAddresses = HashSet<String>()
            // Only a bonded state marks the address as changed; other states pass an empty set.
            if (bondState == BluetoothDevice.BOND_BONDED) {
                changedAddresses.add(device.address)
            }

            val local = known.firstOrNull { it.macAddress == device.address }
            val supported = owner.source.loadSupportedDevices()
            val remote = supported.firstOrNull { it.macAddress == device.address }

            when {
                // A local match is used when its connection type agrees with the remote one, which
                // may be null; otherwise the remote's unit id is looked up among the known
                // devices.
                local != null && local.doesConnectionTypeMatch(remote?.connectionType) -> {
                    DeviceSyncHandler.pickUploadTarget(
                        updater, local, remote, changedAddresses, bondState, known, supported,
                    )
                }
                remote != null -> {
                    known.firstOrNull { it.unitID == remote.unitID }?.let { match ->
                        DeviceSyncHandler.pickUploadTarget(
                            updater, match, remote, changedAddresses, bondState, known, supported,
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            DiveSettingsTransformer.getSharedScope().error("failed to process changed bond state", e)
        }
    }
}
