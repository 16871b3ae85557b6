/*
 * A field describer holding the optional date of the next hydro service.
 */
package app.gear.edit

import org.joda.time.DateTime

data class NextHydroServiceDate(val nextHydroServiceDate: DateTime?) : GearFieldDescriber()
