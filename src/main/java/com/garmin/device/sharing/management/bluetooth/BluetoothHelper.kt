package com.garmin.device.sharing.management.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter

import bonding.BondStateReceiver
import shared.core.device.sharing.management.bonding.SystemBondHelper
import org.slf4j.LoggerFactory as Loggers

import java.util.concurrent.CopyOnWriteArraySet

class BluetoothHelper(private val context: Context) : SystemBondHelper {
    class BTDisabledException : Exception("BT is unavailable")

    /**
     * Will return the MAC addresses of all the bonded devices, bluetooth must be enabled and adapter available to work
     *
     * @throws [BTDisabledException] if adapter is unavailable or BT is turned off
     */
    @Throws(exceptionClasses = [BTDisabledException::class])
    override fun getBondedDeviceAddresses(): Collection<String> {
        /**
         * Throws instead of returning an empty set, so callers can tell "no bonds" from "Bluetooth
         * off".
         */
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            throw BTDisabledException()
        }

        /**
         * Collected into a HashSet, so duplicate addresses appear once.
         */
        return bluetoothAdapter.bondedDevices.mapTo(HashSet()) { bluetoothDevice ->
            bluetoothDevice.address
        }
    }

    /**
     * Returns the remote device to create a system bond with, or null if it was rejected before,
     * the adapter is unavailable or the device is not in the unbonded state
     */
    override fun getDeviceToBond(macAddress: String): BluetoothDevice? {
        // Rejected addresses are checked first, so they never reach the adapter.
        synchronized(rejectedDevices) {
            if (rejectedDevices.contains(macAddress)) {
                logger.info("Device has already been rejected. Do not try to create system bond")
                return null
            }
        }

        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return null
        // Devices already bonding or bonded give null. getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        return bluetoothAdapter.getRemoteDevice(macAddress)
            .takeIf { it.bondState == BluetoothDevice.BOND_NONE }
    }

    fun registerBondingListener(bondingListener: BondStateReceiver.Listener) {
        // Serialized on lock, so the old receiver is always unregistered before its replacement is
        // stored.
        synchronized(lock) {
            // Unregister the old receiver if it was used before
            val receiver = bondingReceiver
            if (receiver != null && receiver.registered) {
                // Register and unregister both go through applicationContext, so the receiver is
                // removed from the context it was added to.
                context.applicationContext.unregisterReceiver(receiver)
                receiver.registered = false
            }
            // Create a new receiver
            val newReceiver = BondStateReceiver(bondingListener)
            bondingReceiver = newReceiver
            // Register the new receiver
            try {
                val intentFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                if (!newReceiver.registered) {
                    context.applicationContext.registerReceiver(newReceiver, intentFilter)
                }
            } finally {
                newReceiver.registered = true
            }
        }
    }

    private var bondingReceiver: BondStateReceiver? = null
    private val rejectedDevices: MutableSet<String> = CopyOnWriteArraySet()
    /**
     * An empty array that serves only as the monitor for registerBondingListener.
     */
    private val lock = ByteArray(0)

    companion object {
        private val logger = Loggers.getLogger("DM#BluetoothHelper")
    }
}
