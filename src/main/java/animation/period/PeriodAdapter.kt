/*
 * Shifts, builds and measures day-based date intervals using a period length held in count.
 * simplify moves both ends back by count days and normalize moves them forward, so each undoes the
 * other; expand lays out consecutive windows, and distance and intersect measure spans in periods.
 * incrementCount lengthens the period for every later result.
 */
package animation.period

import app.date.DateInterval
import app.date.PathOps
import java.time.temporal.ChronoUnit
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate

class PeriodAdapter(period: Int, private val mode: Int) : PathOps {
    /**
     * Mode 4 starts with a period of 0 days; any other mode starts with 1000.
     */
    constructor(mode: Int) : this(if (mode == 4) 0 else 1000, mode)

    override fun simplify(currentDateInterval: DateInterval): DateInterval {
        val dayUnit = DateTimeUnit.DAY
        // Both ends move back by count days, while normalize moves them forward by the same
        // amount.
        val start = currentDateInterval.start.minus(count, dayUnit)
        val end = currentDateInterval.end.minus(count, dayUnit)
        return DateInterval(start, end)
    }

    override fun expand(referenceStartDate: LocalDate, viewCount: Int): DateInterval {
        val dayUnit = DateTimeUnit.DAY
        // With count 7 and viewCount 2, the window starts 14 days after the reference and ends 20
        // days after it.
        val start = referenceStartDate.plus(viewCount * count, dayUnit)
        val end = start.plus(count - 1, dayUnit)
        return DateInterval(start, end)
    }

    override fun distance(startDate: LocalDate, endDate: LocalDate): Double {
        // Day difference clamped to the Int range
        val daysBetween = startDate.toJavaLocalDate().until(endDate.toJavaLocalDate(), ChronoUnit.DAYS)
            .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong())
            .toInt()
        val daysInPeriod = daysBetween + 1
        return daysInPeriod.toDouble() / count
    }

    override fun normalize(currentDateInterval: DateInterval): DateInterval {
        val dayUnit = DateTimeUnit.DAY
        val start = currentDateInterval.start.plus(count, dayUnit)
        val end = currentDateInterval.end.plus(count, dayUnit)
        return DateInterval(start, end)
    }

    override fun intersect(minStartDate: LocalDate, endDate: LocalDate): LocalDate {
        // Truncates to whole periods: with count 7 and dates 22 days apart, distance is 23 / 7,
        // truncated to 3, so the result is endDate minus 20 days.
        val daysInPeriod = distance(minStartDate, endDate).toInt() * count
        val dayUnit = DateTimeUnit.DAY
        return endDate.minus(daysInPeriod, dayUnit).plus(1, dayUnit)
    }

    /**
     * This value serves as the period length, or as a counter.
     */
    var count: Int = period
        private set

    fun incrementCount(): Int {
        count += 1
        return count
    }
}

