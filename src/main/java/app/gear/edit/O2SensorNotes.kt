/*
 * Holds the optional O2 sensor notes text as a gear edit row.
 */
package app.gear.edit

data class O2SensorNotes(val notes: String?): EditGearItem()
