package app.gear.edit

import org.joda.time.DateTime

/**
 * Gear edit item for purchase date; tapping it opens the date picker.
 */
data class PurchaseDate(val purchaseDate: DateTime?): EditGearItem()
