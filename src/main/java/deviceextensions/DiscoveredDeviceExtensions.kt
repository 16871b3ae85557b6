package deviceextensions

import app.ble.discovery.DiscoveredDeviceInfo
import com.garmin.device.discovery.DiscoveredDevice

/**
 * The Bluetooth Classic address known for this device; only a [DiscoveredDevice] carries one, so
 * any other kind gives null.
 */
fun DiscoveredDeviceInfo.resolveBtcMacAddress(): String? = (this as? DiscoveredDevice)?.btcMacAddress
