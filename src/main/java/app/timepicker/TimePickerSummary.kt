/*
 * Builds a settings row's summary from the view model's time picker for that row, giving an empty
 * string when there is none, and splits a count of seconds into hours, minutes and seconds.
 */
package app.timepicker

import android.content.Context

import app.settings2.SettingsRowTransform

import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class TimePickerSummary(context: Context, rowResourceId: Int) : SettingsRowTransform(context, rowResourceId) {
    override fun getDisplayText(settingsViewModel: SettingsViewModel, value: Map<String, Any?>): String {
        var displayvalue = ""
        val timePicker = settingsViewModel.getTimePicker(value)
        timePicker?.let {
            displayvalue = getTranslatedString(it.formattedValue)
        }
        return displayvalue
    }

    companion object {
        /**
         * Example: 3725 gives 1 hour, (3725 - 3600) / 60 = 2 minutes, and 3725 - 3600 - 120 = 5
         * seconds.
         */
        fun splitSeconds(timeofDay: Long): PickerTime {
            val hours = (timeofDay / 3600).toInt()
            val minutes = ((timeofDay - (hours * 3600)) / 60).toInt()
            val second = (timeofDay - (hours * 3600) - (minutes * 60)).toInt()
            return PickerTime(hours, minutes, second)
        }
    }
}
