package formatting

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/** The server's "GcDateTime" text: ISO date and time with milliseconds and no offset (as ValueSerializer kind 4). */
object GcDateTimeFormatter {
    private val formatter = ISODateTimeFormat.dateHourMinuteSecondMillis()

    fun format(value: DateTime): String = formatter.print(value)
}
