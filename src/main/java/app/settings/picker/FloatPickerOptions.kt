/*
 * Immutable holder for a float picker: the current number, localized bundles for value text, title
 * and unit, plus the minimum, maximum, precision and granularity.
 */
package app.settings.picker

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class FloatPickerOptions(val floatValue: Double,
                              val formattedValue: LocalizedStringsBundle,
                              val pickerTitle: LocalizedStringsBundle,
                              val measurementUnit: LocalizedStringsBundle,
                              val minimum : Double,
                              val maximum: Double,
                              val precision: Int,
                              val granularity: Double)
