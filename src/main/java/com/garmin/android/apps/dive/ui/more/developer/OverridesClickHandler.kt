/*
 * Handles taps on the feedback-loop override rows, choosing behaviour by the action number given
 * at construction. Action 0 adds a positive event and shows the stored encrypted total. Action 1
 * opens a date range picker from one minute ahead to five days and one minute ahead. Action 2
 * zeroes the available-timestamp preference and restarts the activity's countdown. Any other value
 * runs FeedbackLoopClearCoroutine in the activity's lifecycle scope.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import datepicker.DateRangePickerDialog
import app.feedback.FeedbackProcessor
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.preferences.PreferencesUtil

class OverridesClickHandler(
    private val activity: FeedbackLoopOverridesActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                FeedbackProcessor.incrementPositiveEventCount()

                // The count is read back from encrypted preferences after incrementing, and shows
                // 0 when the preference is absent.
                val posEventView: TitleSubtitleRow = activity.binding.rowEventCount as TitleSubtitleRow
                posEventView.setupConfig(
                    ItemConfig(
                        title = "Total Positive Event Count",
                        subtitle = (PreferencesUtil.getIntPreference(
                            "PositiveEventCount",
                            encrypted = true
                        ) ?: 0).toString(),
                    )
                )
            }
            1 -> {
                // Shared with the time picker, which reads the calendar last stored here
                val calendarRef = Ref.ObjectRef<Calendar>()

                calendarRef.element = Calendar.getInstance()
                calendarRef.element.time = Date()
                // increase by 1 minute
                calendarRef.element.add(Calendar.SECOND, 60)
                // For example, a tap at 10:00:00 gives an earliest bound of 10:01:00 today.
                val earliestDateTime = DateTime(calendarRef.element.timeInMillis)

                // A fresh calendar replaces the first one, so the reference handed on holds the
                // latest-bound calendar until the time picker stores another.
                calendarRef.element = Calendar.getInstance()
                calendarRef.element.time = Date()
                calendarRef.element.add(Calendar.DATE, 5)
                calendarRef.element.add(Calendar.SECOND, 60)
                val latestDateTime = DateTime(calendarRef.element.timeInMillis)

                // Only the listener's onDateSelected is passed as the date callback, so choosing a
                // day leads straight to the time picker.
                DateRangePickerDialog(
                    this.activity,
                    OverrideTimePickerListener(
                        earliestDateTime,
                        latestDateTime,
                        activity,
                        calendarRef,
                    )::onDateSelected,
                    null,
                    earliestDateTime,
                    latestDateTime,
                )
            }
            2 -> {
                PreferencesUtil.putLongPreference(
                    "PositiveEventAvailableTimestampKey",
                    0L,
                    encrypted = true
                )
                activity.startCountdownTimer()
            }
            else -> activity.lifecycleScope.launch { FeedbackLoopClearCoroutine(activity)(this) }
        }
    }
}
