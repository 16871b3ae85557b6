/*
 * Holds a gear item's nullable description text as an EditGearItem.
 */
package app.gear.edit

data class Description(val desc: String?) : EditGearItem()
