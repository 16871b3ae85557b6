package app.dialogs

import android.content.Context
import app.accessibility.RtsLogger
import app.timeofday.TodValueFormatter
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

/**
 * What the time-of-day picker of one settings row works on: the settings screen, the row's
 * formatter, the view model and the row's values. TodPickerListener sends the chosen time through
 * it.
 */
class TodPickerDialogHelper(
    val fragment: SettingsDeviceFragment,
    val transform: TodValueFormatter,
    val viewModel: SettingsViewModel,
    val map: Map<String, Any?>
) {
    val logger = RtsLogger("TODPicker")

    val context: Context = fragment.requireContext()
}
