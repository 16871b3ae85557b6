/*
 * Holds a picker setting's current integer value, its localized labels and unit, and its allowed
 * minimum, maximum and step.
 */
package settings

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class WelriTecOptions(
    val integerValue: Int,
    val formattedValue: LocalizedStringsBundle,
    val pickerTitle: LocalizedStringsBundle,
    val measurementUnit: LocalizedStringsBundle,
    val minimum: Int,
    val maximum: Int,
    val granularity: Int,
)
