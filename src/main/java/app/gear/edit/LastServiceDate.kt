/*
 * Wraps a nullable last service DateTime as a gear field descriptor.
 */
package app.gear.edit

import org.joda.time.DateTime

data class LastServiceDate(val lastServiceDate: DateTime?) : GearFieldDescriber()
