package durationpicker

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.garmin.android.apps.dive.R
import dialogs.DialogFactory

/**
 * Picks a duration in seconds between [minSeconds] and [maxSeconds] and shows itself when built.
 * There is a days column only when [maxSeconds] reaches a full day, and a seconds column only with
 * [showSeconds]. OK hands the picked total, kept within the limits, to [onPicked].
 */
class DurationPickerDialog(
    context: Context,
    title: String?,
    val minSeconds: Int,
    val maxSeconds: Int,
    seconds: Int,
    val showSeconds: Boolean,
    val onPicked: (Int) -> Any?
) {
    val daysPicker: NumberPicker?
    val hoursPicker: NumberPicker
    val minutesPicker: NumberPicker
    val secondsPicker: NumberPicker?

    init {
        val start = seconds.coerceIn(minSeconds, maxSeconds)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER
        daysPicker = if (maxSeconds >= 86400) {
            addColumn(layout, maxSeconds / 86400, start / 86400, R.string.duration_picker_days)
        } else null
        // Without a days column the hours column takes the whole days as hours.
        hoursPicker = if (daysPicker != null) {
            addColumn(layout, 23, start % 86400 / 3600, R.string.duration_picker_hours)
        } else {
            addColumn(layout, maxSeconds / 3600, start / 3600, R.string.duration_picker_hours)
        }
        minutesPicker = addColumn(layout, 59, start % 3600 / 60, R.string.duration_picker_minutes)
        secondsPicker = if (showSeconds) {
            addColumn(layout, 59, start % 60, R.string.duration_picker_seconds)
        } else null

        DialogFactory.createBuilder(context)
            .setTitle(title)
            .setView(layout)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPicked(pickedSeconds()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The total of the columns in seconds, kept within minSeconds..maxSeconds. */
    fun pickedSeconds(): Int {
        val total = (daysPicker?.value ?: 0) * 86400 +
            hoursPicker.value * 3600 +
            minutesPicker.value * 60 +
            (secondsPicker?.value ?: 0)
        return total.coerceIn(minSeconds, maxSeconds)
    }

    private fun addColumn(layout: LinearLayout, max: Int, value: Int, label: Int): NumberPicker {
        val picker = NumberPicker(layout.context)
        picker.minValue = 0
        picker.maxValue = max
        picker.value = value.coerceIn(0, max)
        layout.addView(picker)
        val unit = TextView(layout.context)
        unit.setText(label)
        unit.setPadding(8, 0, 16, 0)
        layout.addView(unit)
        return picker
    }
}
