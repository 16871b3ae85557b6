package util

/**
 * The ANT id a device is shown with: the last six decimal digits of its unit id (as for the S1 buoy); when the unit
 * id is unknown (zero or below), the digits that end its BLE friendly name; "" when neither gives one. The product
 * number names the model, not the unit, and is not part of the id.
 */
@Suppress("UNUSED_PARAMETER")
fun resolveProductNumberSuffix(unitId: Long, friendlyName: String?, productNumber: String?): String =
    if (unitId > 0) (unitId % 1000000).toString()
    else friendlyName?.takeLastWhile { it.isDigit() }.orEmpty()
