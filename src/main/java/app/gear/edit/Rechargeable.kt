package app.gear.edit

/**
 * Gear edit item for the rechargeable flag, shown as a toggle row.
 */
data class Rechargeable(val rechargeable: Boolean?): EditGearItem()
