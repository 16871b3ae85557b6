// A stand-in for the BLE device-discovery library (not in the tree and not served): there is no Bluetooth here, so a scan finds no devices and reports its end.
package productrules

import rules.ScanRule
import rules.ValueMatchRule
import rules.ValueMatcher

/** A rule that accepts the devices whose product number is one of productNumbers. */
fun productNumberRule(productNumbers: List<String>): ScanRule =
    ValueMatchRule(ValueMatcher(productNumbers, 0), 0L, "ProductNumber")
