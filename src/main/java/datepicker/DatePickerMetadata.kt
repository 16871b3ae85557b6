package datepicker

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

/**
 * What a date-picker row shows and offers: its formatted value, the selected date and the
 * optional bounds.
 */
data class DatePickerMetadata(
    val formattedValue: LocalizedStringsBundle,
    val selectedDate: CalendarDate?,
    val minimumDate: CalendarDate?,
    val maximumDate: CalendarDate?
)
