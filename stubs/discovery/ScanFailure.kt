// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package discovery

/** Why a scan failed, with the scanner's error code. */
data class ScanFailure(val code: Int)
