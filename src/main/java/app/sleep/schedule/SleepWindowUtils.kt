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
     * The end is earlier than the start, so the default window crosses midnight.
     */
    val defaultStartTime: LocalTime = LocalTime(22, 0)
    val defaultEndTime: LocalTime = LocalTime(6, 0)
}
