/*
 * Wraps a nullable last-serviced-by string as a gear field descriptor.
 */
package app.gear.edit

data class LastServicedBy(val lastServicedBy: String?) : GearFieldDescriber()
