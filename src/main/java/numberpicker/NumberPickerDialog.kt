package numberpicker

import android.app.AlertDialog
import android.content.Context
import android.widget.NumberPicker
import picker.NumberPickerParams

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
    val picker: NumberPicker

    init {
        picker = NumberPicker(context)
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

    /**
     * Opens on [NumberPickerParams.initialValue], or on the minimum when there is none, in which
     * case OK passes any picked number. The params' formatter labels the numbers.
     */
    constructor(context: Context, params: NumberPickerParams, onValuePicked: (Int) -> Any?) : this(
        context,
        params.title,
        params.minValue,
        params.maxValue,
        params.initialValue ?: params.minValue,
        params.initialValue == null,
        { onValuePicked(it) }
    ) {
        params.formatter?.let { picker.setFormatter(it) }
    }
}
