package app.date

import calendar.Point2

/**
 * Pairs a start and an end point; nothing here checks their order.
 */
data class DateInterval(val start: Point2, val end: Point2)
