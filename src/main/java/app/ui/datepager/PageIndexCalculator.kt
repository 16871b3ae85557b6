/*
 * Maps a date to a pager index as the strategy distance from the reference start, rounded up,
 * minus one; for example, a distance of 2.3 gives 2.
 */
package app.ui.datepager

import kotlinx.datetime.LocalDate
import app.date.PathOps

import kotlin.math.ceil

class PageIndexCalculator(
    private val referenceStartDate: LocalDate,
    private val strategy: PathOps
) {
    fun pageFor(date: LocalDate) = ceil(
        strategy.distance(
            referenceStartDate,
            date
        )
    ).toInt() - 1
}
