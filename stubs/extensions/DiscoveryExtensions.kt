// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package extensions

import com.garmin.device.discovery.DiscoveredDevice
import discovery.DeviceDiscovery

/** The devices that discovery has found (only the matched ones when matchedOnly is set), strongest signal first. */
fun discoveredDevices(discovery: DeviceDiscovery, matchedOnly: Boolean): List<DiscoveredDevice> =
    discovery.getDevices(matchedOnly, compareByDescending<DiscoveredDevice> { it.rssi ?: Int.MIN_VALUE })

/** The given values as a collection. */
fun <T> asCollection(vararg values: T): Collection<T> = values.toList()
