/*
 * Holds the edit row for a gear's warranty end date, which may be null.
 */
package app.gear.edit

import org.joda.time.DateTime

data class WarrantyEndDate(val warrantyEndDate: DateTime?): EditGearItem()
