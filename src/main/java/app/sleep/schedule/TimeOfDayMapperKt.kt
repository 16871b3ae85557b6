/*
 * Maps a clock time to a TimeOfDay bucket using half-open one-minute-past boundaries.
 */
package app.sleep.schedule

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.TimeOfDay
import org.joda.time.Interval
import org.joda.time.LocalTime

fun toTimeOfDay(localTime: LocalTime): TimeOfDay {
    val startOfDay = LocalTime(5, 1).millisOfDay.toLong()
    val startOfMorning = LocalTime(9, 1).millisOfDay.toLong()
    val startOfAfternoon = LocalTime(16, 1).millisOfDay.toLong()
    val startOfEvening = LocalTime(20, 1).millisOfDay.toLong()

    val milliOfDayTime = localTime.millisOfDay.toLong()

    // Joda's Interval.contains includes the start and excludes the end. So 05:01 through
    // 09:00:59.999 is Morning, 09:01 through 16:00:59.999 is Day, and 16:01 through 20:00:59.999
    // is Evening.
    val morningInterval = Interval(startOfDay, startOfMorning)
    val daytimeInterval = Interval(startOfMorning, startOfAfternoon)
    val nightInterval = Interval(startOfAfternoon, startOfEvening)

    // Anything outside the three ranges falls to Night; for example, 20:30 and exactly 05:00 both
    // map to Night.
    return when {
        morningInterval.contains(milliOfDayTime) -> TimeOfDay.Morning
        daytimeInterval.contains(milliOfDayTime) -> TimeOfDay.Day
        nightInterval.contains(milliOfDayTime) -> TimeOfDay.Evening
        else -> TimeOfDay.Night
    }
}
