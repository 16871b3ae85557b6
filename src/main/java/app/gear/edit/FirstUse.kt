/*
 * Holds a gear item's nullable date of first use as an EditGearItem.
 */
package app.gear.edit

import org.joda.time.DateTime

data class FirstUse(val dateOfFirstUse: DateTime?) : EditGearItem()
