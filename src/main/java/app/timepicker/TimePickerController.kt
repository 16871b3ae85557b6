/*
 * Keeps three NumberPickers for hours, minutes and seconds, whose values are indexes into
 * hourValues, minuteValues and secondValues rather than the times themselves. framePicker rebuilds
 * one picker's choices and value list for a range and step. refreshMinimumHour and
 * refreshMaximumHour call it to narrow minutes and seconds when the selected hour sits at a bound.
 * The lateinit pickers must be assigned before either refresh runs.
 */
package app.timepicker

import android.content.Context
import android.view.View
import android.widget.NumberPicker

import app.accessibility.RtsLogger

import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

import kotlin.math.ceil

class TimePickerController(
    val fragment: SettingsDeviceFragment,
    val formatter: TimePickerSummary,
    val settingsViewModel: SettingsViewModel,
    val viewAttributeMap: Map<String, Any?>
) {

    val logger = RtsLogger("TimePicker")

    /**
     * requireContext throws IllegalStateException if the fragment is not attached when the
     * controller is built.
     */
    val context = fragment.requireContext()
    lateinit var hoursPicker: NumberPicker
    var hoursView: View? = null
    lateinit var minutesPicker: NumberPicker
    var minutesView: View? = null
    lateinit var secondsPicker: NumberPicker
    var secondsView: View? = null
    var metadata: HashMap<String, Any> = HashMap()
    lateinit var minimumTime: PickerTime
    lateinit var maximumTime: PickerTime
    lateinit var currentTime: PickerTime
    var minimumHour = 0
    var maximumHour = 23
    var selectedHour = 0
    var selectedSecond = 0
    var minimumMinute = 0
    var maximumMinute = 59
    var selectedMinute = 0
    var minimumSecond = 0
    var maximumSecond = 59
    var secondStep = 1
    val hourValues = ArrayList<Int>()
    val minuteValues = ArrayList<Int>()
    val secondValues = ArrayList<Int>()


    /**
     * The current minute is read from the old list before framePicker clears it. Seconds are
     * narrowed only if the rebuilt minute picker lands on maximumMinute.
     */
    fun refreshMaximumHour() {
        logger.logDebug("framePickerForMaximumHour:")
        framePicker(minutesPicker, 0, maximumMinute, minuteValues[minutesPicker.value], 1, minuteValues)
        if (minuteValues[minutesPicker.value] == maximumMinute) {
            logger.logDebug("framePickerForMinimumHour: maximum minute")
            framePicker(secondsPicker, 0, maximumSecond, secondValues[secondsPicker.value], secondStep, secondValues)
        }

    }

    /**
     * Example with minimum 06:30:15 and minute 10 selected: 10 is not in 30..59, so the minute
     * picker falls to index 0, which is 30. That equals minimumMinute, so seconds are rebuilt as
     * 15..59.
     */
    fun refreshMinimumHour() {
        logger.logDebug("framePickerForMinimumHour:")
        framePicker(minutesPicker, minimumMinute, 59, minuteValues[minutesPicker.value], 1, minuteValues)
        if (minuteValues[minutesPicker.value] == minimumMinute) {
            logger.logDebug("framePickerForMinimumHour: Minimum minute")
            framePicker(secondsPicker, minimumSecond, 59, secondValues[secondsPicker.value], secondStep, secondValues)
        }

    }


    /**
     * Requires step > 0 and start <= end. Labels are zero-padded, so 5 shows as 05. If value is
     * not in the new list, the picker goes to index 0, the first value.
     */
    fun framePicker(picker: NumberPicker, start: Int, end: Int, value: Int, step: Int, valueList: MutableList<Int>) {
        logger.logDebug("framePickerView:")
        try {
            valueList.clear()
            // Cleared first so the previous label array, possibly shorter than the new range, is
            // not attached while min and max change.
            picker.displayedValues = null
            // Example: start 10, end 59 and step 15 give ceil(50 / 15) = 4 slots, for 10, 25, 40
            // and 55.
            val count = ceil(((end - start + 1) / step.toDouble())).toInt()
            val e = arrayOfNulls<String>(count)
            var index = 0
            var current = start
            while (current <= end) {
                e[index] = String.format("%02d", current)
                valueList.add(current)
                current += step

                index++
            }
            picker.minValue = 0
            picker.maxValue = index - 1
            picker.displayedValues = e

            var valueInIndex = valueList.indexOf(value)
            picker.value = if (valueInIndex < 0) 0 else valueInIndex
            picker.setFormatter(PercentFormatter(0))
        } catch (e: java.lang.ArrayIndexOutOfBoundsException) {
            logger.logError("Picker throws " + e.message, null)


        }

    }


}
