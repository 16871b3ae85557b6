/*
 * Wraps a nullable lumen output count as a gear field descriptor.
 */
package app.gear.edit

data class LumenOutput(val lumenOutput: Long?) : GearFieldDescriber()
