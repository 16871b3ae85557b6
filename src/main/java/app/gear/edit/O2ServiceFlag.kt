/*
 * Wraps an untyped, nullable gear field value as a gear edit row.
 */
package app.gear.edit

data class O2ServiceFlag(val gearField: Any?): EditGearItem()
