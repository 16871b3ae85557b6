/*
 * Holds a height picker's formatted text, numeric value and measurement unit.
 */
package app.heightpicker

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class HeightPickerOptions(
    val formattedValue: LocalizedStringsBundle,
    val heightValue: Int?,
    val measurementUnit: String?
)
