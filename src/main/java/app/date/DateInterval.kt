/*
 * Pairs a start and an end LocalDate as one immutable value.
 */
package app.date

import kotlinx.datetime.LocalDate

data class DateInterval(val start: LocalDate, val end: LocalDate)
