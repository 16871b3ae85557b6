package shared.core.device.sharing.management.bonding

import android.bluetooth.BluetoothDevice

/** Answers the questions about system Bluetooth bonds that device sharing asks. */
interface SystemBondHelper {
    /** The MAC addresses of every bonded device. */
    fun getBondedDeviceAddresses(): Collection<String>

    /** The device to create a system bond with, or null when none should be made. */
    fun getDeviceToBond(macAddress: String): BluetoothDevice?
}
