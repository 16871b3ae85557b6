package serializers

import kotlinx.serialization.Serializable

/** The days that a sleep window applies to: one weekday, or every day. */
@Serializable
enum class SleepWindowFrequency {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    DAILY
}
