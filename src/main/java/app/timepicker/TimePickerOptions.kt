/*
 * Immutable configuration for one time picker: current value, localized display text and title,
 * bounds, and step.
 */
package app.timepicker

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class TimePickerOptions(
        val seconds: Long,
        val formattedValue: LocalizedStringsBundle,
        val pickerTitle: LocalizedStringsBundle,
        val minimum: Long,
        val maximum: Long,
        val granularity: Long) {
}
