package app.ui.datepager

import app.time.Point2
import app.date.PathOps

import kotlin.math.ceil

class PageIndexCalculator(
    private val referenceStartDate: Point2,
    private val strategy: PathOps
) {
    /**
     * Example: a distance of 1.0 gives page 0, 1.2 gives page 1, and 0 gives -1.
     */
    fun pageFor(date: Point2) = ceil(
        strategy.distance(
            referenceStartDate,
            date
        )
    ).toInt() - 1
}
