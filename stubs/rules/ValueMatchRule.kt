// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package rules

/**
 * Accepts the devices that matcher accepts, once minSecondsElapsed seconds of the scan have
 * passed; ruleIdentifier names the rule in logs.
 */
data class ValueMatchRule(
    val matcher: ValueMatcher,
    val minSecondsElapsed: Long,
    val ruleIdentifier: String?,
) : ScanRule
