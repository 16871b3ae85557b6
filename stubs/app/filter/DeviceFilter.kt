// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package app.filter

import rules.ScanRule

/** What a discovery session looks for: the scan mode, its rules in order, and native scan filters. */
class DeviceFilter(
    val scanMode: Int,
    val rules: List<ScanRule>,
    val nativeFilters: List<Any?>,
)
