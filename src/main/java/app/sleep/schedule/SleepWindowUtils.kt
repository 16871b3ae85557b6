package app.sleep.schedule

import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow
import com.garmin.android.apps.dive.util.DayOfWeek
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.LocalTime

/**
 * Utility object for managing sleep window creation and day-of-week appearance mapping.
 */
object SleepWindowUtils {
    /**
     * Creates a CustomSleepWindow from start and end times in seconds of day.
     * Uses defaults (22:00 to 06:00) if times are null.
     *
     * @param startTimeSeconds Start time in seconds of day, or null for default
     * @param endTimeSeconds End time in seconds of day, or null for default
     * @return A CustomSleepWindow with empty daysOfWeek set
     */
    fun createSleepWindow(
        startTimeSeconds: Int?,
        endTimeSeconds: Int?,
    ): CustomSleepWindow {
        // Seconds go to millis and then to a time of day. For example, 23400 s is 23,400,000 ms,
        // which is 06:30. Only null falls back to the default; 0 gives midnight.
        val startTime = startTimeSeconds?.let {
            LocalTime.fromMillisOfDay(it.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        } ?: defaultStartTime

        val endTime = endTimeSeconds?.let {
            LocalTime.fromMillisOfDay(it.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        } ?: defaultEndTime

        // A new window has an empty day set, so the caller must assign its days.
        return CustomSleepWindow(
            startTime,
            endTime,
            days = emptySet(),
        )
    }

    /**
     * Builds a day appearance map based on selected and other days.
     *
     * @param isEditingExistingWindow Whether days in another window are shown as disabled rather than transparent
     * @param daysInAnotherWindow Days of week that are in another sleep window
     * @param selectedDays Days of week that are selected for the current window
     * @return Map of DayOfWeek to SelectedAppearance; selected days take precedence
     */
    fun buildDayAppearanceMap(
        isEditingExistingWindow: Boolean,
        daysInAnotherWindow: Set<DayOfWeek>,
        selectedDays: Set<DayOfWeek>,
    ): Map<DayOfWeek, SelectedAppearance> {
        // Days of other windows: disabled when editing an existing window, transparent otherwise.
        val disabledDays = daysInAnotherWindow.associateWith {
            if (isEditingExistingWindow) SelectedAppearance.Disabled else SelectedAppearance.Transparent
        }
        val selectedDaysMap = selectedDays.associateWith { SelectedAppearance.Standard }

        // Map plus lets the right side win on duplicate keys. A day that is both selected and in
        // another window therefore shows Standard, not Disabled or Transparent.
        return disabledDays + selectedDaysMap
    }

    /**
     * Merges the windows that share sleep and wake times into one window holding all their days.
     * Each merged window keeps the id and list position of the first window of its group.
     *
     * @param windows Sleep windows, for example one per day as the device settings list them
     * @return One window per distinct pair of sleep and wake times
     */
    fun groupSleepWindows(windows: List<CustomSleepWindow>): List<CustomSleepWindow> =
        windows.groupBy { it.sleep to it.wake }.values.map { group ->
            group.first().copy(days = group.flatMapTo(LinkedHashSet()) { it.days })
        }

    /**
     * Whether the sleep of window overlaps in time with the sleep of another window in the week. A
     * window belongs to the day its sleep starts on and runs until the wake time, crossing
     * midnight when the wake time is not after the sleep time. The window itself (same id) and
     * the days of window are not compared, as a day belongs to one window only.
     *
     * @param window The window being added or edited
     * @param windows All windows of the schedule, possibly including window
     * @return true if some night of another window overlaps a night of window
     */
    fun overlapsOtherSleepWindows(
        window: CustomSleepWindow,
        windows: List<CustomSleepWindow>,
    ): Boolean {
        val nights = window.days.map { weekMinutes(it, window.sleep) to nightMinutes(window) }
        return windows.filter { it.id != window.id }.any { other ->
            val otherLength = nightMinutes(other)
            (other.days - window.days).any { day ->
                val otherStart = weekMinutes(day, other.sleep)
                nights.any { (start, length) ->
                    Math.floorMod(otherStart - start, MINUTES_PER_WEEK) < length ||
                        Math.floorMod(start - otherStart, MINUTES_PER_WEEK) < otherLength
                }
            }
        }
    }

    /** Minutes from the start of the week (Monday 00:00) to time on day. */
    private fun weekMinutes(day: DayOfWeek, time: LocalTime): Int =
        day.ordinal * MINUTES_PER_DAY + time.millisOfDay / 60_000

    /** Length of a window's night in minutes; equal sleep and wake times make a whole day. */
    private fun nightMinutes(window: CustomSleepWindow): Int {
        val length = (window.wake.millisOfDay - window.sleep.millisOfDay) / 60_000
        return if (length > 0) length else length + MINUTES_PER_DAY
    }

    private const val MINUTES_PER_DAY = 24 * 60
    private const val MINUTES_PER_WEEK = 7 * MINUTES_PER_DAY

    /**
     * The end is earlier than the start, so the default window crosses midnight.
     */
    val defaultStartTime: LocalTime = LocalTime(22, 0)
    val defaultEndTime: LocalTime = LocalTime(6, 0)
}
