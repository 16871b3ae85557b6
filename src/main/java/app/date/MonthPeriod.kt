package app.date

import java.time.temporal.ChronoUnit
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate

/**
 * The paging of DateIntervalType.MONTHS: each page is one calendar month, from its first to its
 * last day, where PeriodAdapter pages by a fixed number of days.
 */
class MonthPeriod : PathOps {
    private fun firstOfMonth(date: LocalDate) = LocalDate(date.year, date.monthNumber, 1)

    /** The whole month viewCount months after the month of referenceStartDate. */
    override fun expand(referenceStartDate: LocalDate, viewCount: Int): DateInterval {
        val start = firstOfMonth(referenceStartDate).plus(viewCount, DateTimeUnit.MONTH)
        return DateInterval(start, start.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY))
    }

    /** The months from the first date's month to the second's, both counted: the same month is 1.0. */
    override fun distance(startDate: LocalDate, endDate: LocalDate): Double {
        val months = ChronoUnit.MONTHS.between(
            firstOfMonth(startDate).toJavaLocalDate(),
            firstOfMonth(endDate).toJavaLocalDate()
        )
        return (months + 1).toDouble()
    }

    override fun normalize(currentDateInterval: DateInterval): DateInterval = expand(currentDateInterval.start, 1)

    override fun simplify(currentDateInterval: DateInterval): DateInterval = expand(currentDateInterval.start, -1)

    /** The first day of the earliest whole month that ends by endDate and starts no earlier than minStartDate's month. */
    override fun intersect(minStartDate: LocalDate, endDate: LocalDate): LocalDate {
        val months = distance(minStartDate, endDate).toInt()
        return firstOfMonth(endDate).minus(months - 1, DateTimeUnit.MONTH)
    }
}
