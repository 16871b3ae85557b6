package app.dialog2

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * State of the time of day dialog: hours, minutes and meridies, each a picker inside its own
 * wrapper view. The positive button applies the three picker values in that order.
 */
class TimeSelectionDialog(
    val context: Context,
    val settingHandler: SettingsAttributeHandler,
    val settingsViewModel: SettingsViewModel,
    val settingAttributes: Map<String, Any>,
) {
    val logger = DynamicSettingsLogger("TimePicker", "TIME")

    lateinit var hoursView: View
    lateinit var hoursPicker: NumberPicker
    lateinit var minutesView: View
    lateinit var minutesPicker: NumberPicker
    lateinit var meridiesView: View
    lateinit var meridiesPicker: NumberPicker
}
