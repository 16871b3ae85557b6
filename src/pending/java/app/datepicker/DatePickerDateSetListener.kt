package app.datepicker

import android.app.DatePickerDialog
import android.widget.DatePicker

/**
 * Passes the date picked in the dialog to [helper]. The dialog's months run 0..11, the device's
 * 1..12.
 */
class DatePickerDateSetListener(private val helper: DatePickerHelper, private val kind: Int) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        helper.updateDate(year, month + 1, dayOfMonth)
    }
}
