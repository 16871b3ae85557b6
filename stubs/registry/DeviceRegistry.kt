// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package registry

/** The registry of the devices registered with the device library. */
object DeviceRegistry {
    /** Without the device library there is no registry to bring up to date, so nothing is synced. */
    @JvmStatic
    fun syncRegisteredDevices(force: Boolean, notifyListeners: Boolean) {
    }
}
