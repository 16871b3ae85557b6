package app.filter

import app.ble.discovery.DiscoveredDeviceInfo
import com.garmin.device.discovery.filter.rules.FilterMatch

/**
 * A rule of a device discovery: it takes part once [minSecondsElapsed] seconds of the scan have
 * passed, and [acceptAction] decides each discovered device.
 */
interface DeviceEntry {
    val minSecondsElapsed: Long
    val ruleIdentifier: String?
    val acceptAction: (DiscoveredDeviceInfo) -> FilterMatch
}
