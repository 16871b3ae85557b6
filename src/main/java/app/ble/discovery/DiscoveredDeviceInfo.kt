package app.ble.discovery

import android.bluetooth.BluetoothDevice

/**
 * What BLE discovery knows about a device it has seen: its advertised name and address, the
 * product and unit ids when the advertisement carries them, and the last signal strength.
 */
interface DiscoveredDeviceInfo {
    val friendlyName: String
    val macAddress: String
    val productNumber: String?
    val device: BluetoothDevice
    val unitId: Long?
    val modelType: String?
    val rssi: Int?
}
