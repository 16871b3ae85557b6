/*
 * Wraps a nullable last hydro service DateTime as a gear field descriptor.
 */
package app.gear.edit

import org.joda.time.DateTime

data class LastHydroServiceDate(val lastHydroServiceDate: DateTime?) : GearFieldDescriber()
