package app.gear.edit

/**
 * Gear edit item for the purchased-from text, edited in a text row.
 */
data class PurchasedFrom(val purchasedFrom: String?): EditGearItem()
