/*
 * Holds the nullable previous dive count as a gear edit row.
 */
package app.gear.edit

data class PreviousDiveCount(val previousDiveCount: Int?) : EditGearItem()
