/*
 * Wraps a nullable last visual inspection DateTime as a gear field descriptor.
 */
package app.gear.edit

import org.joda.time.DateTime

data class LastVisualServiceDate(val lastVisualInspectionDate: DateTime?) : GearFieldDescriber()
