package calendar

/**
 * One calendar event row read by [CalendarUtils.readEvents] and sent back to the device. Times
 * are in seconds; rows sort by start date, rows without one first.
 */
class ConsentAction(
    val title: String,
    val organizer: String,
    val description: String,
    val location: String,
    val startDate: Long?,
    val endDate: Long?,
    val allDay: Boolean?
) : Comparable<ConsentAction> {
    override fun compareTo(other: ConsentAction): Int = compareValues(startDate, other.startDate)

    override fun toString(): String =
        "CalendarEvent(title='$title', organizer='$organizer', location='$location', " +
            "startDate=$startDate, endDate=$endDate, allDay=$allDay)"
}
