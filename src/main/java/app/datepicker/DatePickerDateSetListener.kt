package app.datepicker

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.dialog2.PickerDialogContext

/**
 * Passes the date picked in the dialog on: kind 1 to a [PickerDialogContext]'s setting as
 * [year, month, day], any other kind to a [DatePickerHelper]. The dialog's months run 0..11, the
 * device's 1..12.
 */
class DatePickerDateSetListener(private val helper: Any, private val kind: Int) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (kind) {
            1 -> {
                val picker = helper as PickerDialogContext
                picker.settingsRepository.applyValue(picker.settingsViewModel, picker.metadata, arrayOf(year, month + 1, dayOfMonth))
            }
            else -> (helper as DatePickerHelper).updateDate(year, month + 1, dayOfMonth)
        }
    }
}
