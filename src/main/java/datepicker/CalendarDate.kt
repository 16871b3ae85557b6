package datepicker

/**
 * A day of the calendar as a date picker row holds it: month 1 to 12, day of the month, year.
 */
data class CalendarDate(val month: Int, val day: Int, val year: Int)
