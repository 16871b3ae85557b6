package app.datepicker

import android.content.Context
import app.accessibility.RtsLogger
import app.ui.actionbar.RowType
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import datepicker.CalendarDate

/**
 * State of one date picker dialog opened from a settings row; sends the picked date to the device.
 */
class DatePickerHelper(
    val fragment: SettingsDeviceFragment,
    val formatter: DatePickerFormatter,
    val settingsViewModel: SettingsViewModel,
    val viewAttributeMap: Map<String, Any?>,
) {
    val context: Context = fragment.requireContext()

    /** [month] runs 1..12. A row without an id updates nothing. */
    fun updateDate(year: Int, month: Int, day: Int) {
        logger.logDebug("updateDate: ")
        val rowId = SettingsViewModel.getRowId(viewAttributeMap) ?: return
        settingsViewModel.updateViews(context, RowType.DATE_PICKER, rowId, CalendarDate(month, day, year)) { it }
    }

    companion object {
        val logger = RtsLogger("DatePicker")
    }
}
