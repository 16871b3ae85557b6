package datepicker

import android.app.DatePickerDialog
import android.content.Context
import org.joda.time.DateTime

/**
 * Shows a date picker that opens on [date] (today when null) and only allows days from [minDate]
 * to [maxDate]. A picked day reaches [onDateSelected] as the start of that day in the default time
 * zone.
 */
class DateRangePickerDialog(
    context: Context,
    onDateSelected: (DateTime) -> Unit,
    date: DateTime?,
    minDate: DateTime,
    maxDate: DateTime
) {
    val dialog: DatePickerDialog

    init {
        val initial = date ?: DateTime.now()
        // Joda months run 1 to 12, the platform picker's 0 to 11.
        dialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                onDateSelected(DateTime(year, month + 1, dayOfMonth, 0, 0))
            },
            initial.year,
            initial.monthOfYear - 1,
            initial.dayOfMonth
        )
        dialog.datePicker.minDate = minDate.millis
        dialog.datePicker.maxDate = maxDate.millis
        dialog.show()
    }
}
