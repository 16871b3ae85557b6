package app.datetime

import kotlinx.datetime.LocalDate

/** The same calendar date as a Joda date. */
fun LocalDate.toJodaLocalDate(): org.joda.time.LocalDate =
    org.joda.time.LocalDate(year, monthNumber, dayOfMonth)
