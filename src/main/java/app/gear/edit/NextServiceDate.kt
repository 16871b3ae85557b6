/*
 * A field describer holding the optional date of the next service.
 */
package app.gear.edit

import org.joda.time.DateTime

data class NextServiceDate(val nextServiceDate: DateTime?) : GearFieldDescriber()
