package app.gear.edit

/**
 * Gear edit item for price and currency, shown in the price row.
 */
data class PurchasePrice(val purchaseCurrency: String?, val purchasePrice: Double?): EditGearItem()
