package app.gear.edit

/**
 * Gear edit item for previous dive time, shown as a title row.
 */
data class PreviousDiveTime(val previousDiveTime: Double?): EditGearItem()
