/*
 * Reacts to a day picked in the date range dialog by opening a time picker limited to the allowed
 * seconds of that day. The picked time goes to SwitchLambda together with the picked date, the
 * activity and the shared calendar reference.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.text.format.DateFormat
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import picker.DateChangeListener
import picker.LimitedTimePickerDialog

class OverrideTimePickerListener(
    private val startDateTime: DateTime,
    private val endDateTime: DateTime,
    private val activity: FeedbackLoopOverridesActivity,
    private val calendarRef: Ref.ObjectRef<Calendar>
): DateChangeListener {

    override fun onDateSelected(date: DateTime?) {
        var startTimeOfDay = 0
        var endTimeOfDay: Int

        // On the window's first day, the earliest choice is the start bound's second of day, and
        // the day is open until its last second. For example, with a start at 10:01:00, the range
        // is 36060 to 86399.
        if (date?.dayOfMonth() == startDateTime.dayOfMonth()) {
            val timeOfDay = startDateTime.getSecondOfDay()
            startTimeOfDay = timeOfDay
            endTimeOfDay = DateTime().secondOfDay().maximumValue
        } else {
            // The window's last day, or a null date, runs from midnight (0) to the end bound's
            // second of day; any other day runs from midnight to the end of the day.
            endTimeOfDay = if (date == null || date.dayOfMonth() == endDateTime.dayOfMonth()) {
                endDateTime.getSecondOfDay()
            } else {
                DateTime().secondOfDay().maximumValue
            }
        }

        // The same date passed to the dialog's callback is captured here, so the listener knows
        // which day the chosen time belongs to.
        val timeListener = SwitchLambda(
            calendarRef, date, activity, 1
        )

        // The dialog opens at startDateTime, limited to the seconds computed above, and uses a
        // 24-hour clock when the device is set to one.
        LimitedTimePickerDialog(
            activity,
            startDateTime,
            @Suppress("UNCHECKED_CAST") (timeListener as (DateTime) -> Unit),
            DateFormat.is24HourFormat(activity),
            startTimeOfDay,
            endTimeOfDay
        ).show()
    }
}
