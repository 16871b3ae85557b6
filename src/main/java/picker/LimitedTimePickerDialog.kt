/*
 * A time picker dialog that shows a toast and disables OK whenever the chosen time, counted as
 * seconds past midnight, lies outside minSeconds..maxSeconds. The check runs once for the initial
 * time when the dialog is created, and again on each time change. show() uses a flag shared
 * through AppUtils and guarded by its class lock, so a second picker is not shown while one is up.
 * Dismissing the dialog clears the flag.
 */
package picker

import com.garmin.android.apps.dive.R
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TimePicker
import android.widget.Toast
import utils.AppUtils
import app.timeofday.TodPickerListener
import org.joda.time.DateTime

class LimitedTimePickerDialog(
        context: Context,
        val defaultTime: DateTime,
        timeBundle: (DateTime) -> Unit,
        is24HourView: Boolean,
        minSeconds: Int,
        maxSeconds: Int
) : TimePickerDialog(context, 0, TodPickerListener(timeBundle, 1), defaultTime.hourOfDay, defaultTime.minuteOfHour, is24HourView) {

    /**
     * Without explicit limits, the range spans the whole day, from 0 to the last second of the
     * day.
     */
    constructor(context: Context, time: DateTime, timeBundle: (DateTime) -> Unit, is24HourView: Boolean) :
            this(context, time, timeBundle, is24HourView, 0, DateTime().secondOfDay().maximumValue)

    val minTime by lazy { minSeconds }
    val maxTime by lazy { maxSeconds }
    private val limitToast by lazy { Toast.makeText(this@LimitedTimePickerDialog.context, context.getString(R.string.plan_time_limit_toast), Toast.LENGTH_SHORT) }

    fun updateButtonState(secondsPastMidnight: Int) {
        // Disable the OK button if range is violated.
        val minLimit = minTime
        val maxLimit = maxTime

        if (maxLimit < secondsPastMidnight || minLimit > secondsPastMidnight) {
            limitToast.show()
            getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
        } else {
            getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so that the positive button exists for getButton.
        updateButtonState(defaultTime.secondOfDay)
    }

    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minuteOfHour: Int) {
        // Only hours and minutes count; for example, 13:45 gives 45*60 + 13*3600 = 49500.
        val seconds = minuteOfHour * 60 + hourOfDay * 3600
        updateButtonState(seconds)
    }

    override fun show() {
        // Dismissing the picker lets the next one show.
        setOnDismissListener {
            synchronized(AppUtils::class.java) {
                AppUtils.isDatePickerShowing = false
            }
        }
        // Skip if another picker dialog is already showing.
        synchronized(AppUtils::class.java) {
            if (!AppUtils.isDatePickerShowing) {
                AppUtils.isDatePickerShowing = true
                super.show()
            }
        }
    }
}
