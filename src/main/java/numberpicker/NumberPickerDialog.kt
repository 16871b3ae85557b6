package numberpicker

import android.app.AlertDialog
import android.content.Context
import android.widget.NumberPicker

/**
 * Shows a number picker titled [title] over [minValue] to [maxValue], opening on [value]. OK
 * passes the picked number to [onValuePicked]; unless [always] is set, only a number that differs
 * from [value] is passed.
 */
class NumberPickerDialog(
    context: Context,
    title: String,
    minValue: Int,
    maxValue: Int,
    value: Int,
    always: Boolean,
    onValuePicked: (Int) -> Unit
) {
    val dialog: AlertDialog

    init {
        val picker = NumberPicker(context)
        picker.minValue = minValue
        picker.maxValue = maxValue
        picker.value = value.coerceIn(minValue, maxValue)
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (always || picker.value != value) {
                    onValuePicked(picker.value)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
