/*
 * Reacts to a value change on one of the controller's pickers by re-deriving the ranges of the
 * lower-order pickers from the current selection. That selection is read from the controller, not
 * from the callback arguments. An hour change can rebuild minutes and seconds; a change on any
 * other picker only rebuilds seconds.
 */
package app.timepicker

import android.widget.NumberPicker

/**
 * Generic class which can be used by HOURS,MINUTE, SECOND picker to listen to the current picker and
 * adapt settings of the partner picker accordingly
 */
class TimePickerValueListener(private val timePickerController: TimePickerController, val pickerId: Int) : NumberPicker.OnValueChangeListener {

    companion object {
        /**
         * Id 0 selects the hour logic; every other id, whether for minutes or seconds, takes the
         * same path.
         */
        const val HourPicker = 0
    }


    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when (pickerId) {
            HourPicker -> hourPickerChanged()
            else -> timePickerChanged()
        }
    }


    /**
     * If minimumHour equals maximumHour, the first branch wins and only the minimum bounds apply.
     * At any other hour both pickers get their full range. The selected minute is kept, and the
     * selected second is kept only if it is still on the secondStep grid; otherwise the picker
     * goes to index 0.
     */
    private fun hourPickerChanged() {
        val hours = timePickerController.hourValues[timePickerController.hoursPicker.value]
        if (hours == timePickerController.minimumHour) {
            timePickerController.logger.logDebug("hoursPickerChanged: Minimum Hours")
            timePickerController.refreshMinimumHour()
        } else if (timePickerController.hourValues[timePickerController.hoursPicker.value] == timePickerController.maximumHour) {
            timePickerController.logger.logDebug("hoursPickerChanged: maximum Hours")
            timePickerController.refreshMaximumHour()
        } else {
            timePickerController.logger.logDebug("hoursPickerChanged: normal hour")
            timePickerController.framePicker(timePickerController.minutesPicker, 0, 59, timePickerController.minuteValues[timePickerController.minutesPicker.value], 1, timePickerController.minuteValues)
            timePickerController.framePicker(timePickerController.secondsPicker, 0, 59, timePickerController.secondValues[timePickerController.secondsPicker.value], timePickerController.secondStep, timePickerController.secondValues)
        }
    }

    /**
     * Only seconds are rebuilt; minutes keep the range the last hour change set. Example with
     * minimum 06:30:15 and step 5: at 06:30 the seconds become 15, 20 … 55, and moving to 06:31
     * restores 0 … 55.
     */
    private fun timePickerChanged() {
        val hours = timePickerController.hourValues[timePickerController.hoursPicker.value]

        if (hours == timePickerController.minimumHour && timePickerController.minuteValues[timePickerController.minutesPicker.value] == timePickerController.minimumMinute) {
            timePickerController.logger.logDebug("hoursPickerChanged: Minimum Hour and minimum minute")
            timePickerController.framePicker(timePickerController.secondsPicker, timePickerController.minimumSecond, 59, timePickerController.secondValues[timePickerController.secondsPicker.value], timePickerController.secondStep, timePickerController.secondValues)
        } else if (timePickerController.hourValues[timePickerController.hoursPicker.value] == timePickerController.maximumHour && timePickerController.minuteValues[timePickerController.minutesPicker.value] == timePickerController.maximumMinute) {
            timePickerController.logger.logDebug("hoursPickerChanged: maximum Hour and maximum minute")
            timePickerController.framePicker(timePickerController.secondsPicker, 0, timePickerController.maximumSecond, timePickerController.secondValues[timePickerController.secondsPicker.value], timePickerController.secondStep, timePickerController.secondValues)
        } else {
            timePickerController.logger.logDebug("hoursPickerChanged: normal Hour and normal minute")
            timePickerController.framePicker(timePickerController.secondsPicker, 0, 59, timePickerController.secondValues[timePickerController.secondsPicker.value], timePickerController.secondStep, timePickerController.secondValues)
        }

    }


}
