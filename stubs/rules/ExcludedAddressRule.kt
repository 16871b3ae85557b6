// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package rules

/** Keeps the devices with these MAC addresses out of the results. */
data class ExcludedAddressRule(val excludedAddresses: List<String>) : ScanRule
