package app.datepicker

import android.content.Context
import app.settings2.SettingsRowTransform
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

/**
 * Display text of a date picker row: the translated formatted date from the row's date picker
 * data, or "" when the row has none.
 */
class DatePickerFormatter(context: Context, kind: Int) : SettingsRowTransform(context, kind) {

    override fun getDisplayText(viewModel: SettingsViewModel, row: Map<String, Any?>): String {
        val datePicker = viewModel.getDatePicker(row) ?: return ""
        return getTranslatedString(datePicker.formattedValue)
    }
}
