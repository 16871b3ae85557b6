/*
 * Holds a product number with an optional firmware version and unit ID.
 */
package app.dispatch3

data class ProductInfo(
    val productNumber: Int,
    val firmwareVersion: Int?,
    val unitId: Long?
)
