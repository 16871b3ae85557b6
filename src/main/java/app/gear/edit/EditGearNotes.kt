/*
 * Holds nullable gear notes text as an EditGearItem.
 */
package app.gear.edit

data class EditGearNotes(val notes: String?) : EditGearItem()
