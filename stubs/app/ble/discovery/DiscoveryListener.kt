// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package app.ble.discovery

import com.garmin.device.discovery.DiscoveredDevice
import discovery.ScanFailure

/** Told of each device a discovery session finds, and of the end or failure of its scan. */
interface DiscoveryListener {
    fun onDeviceFound(device: DiscoveredDevice)

    fun onScanFinished(): Boolean

    fun onScanFailed(code: ScanFailure)
}
