package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import org.joda.time.DateTime

/**
 * Creates a [dialogClass] dialog whose arguments hold the initial value, the type the picked value
 * is handed back as ([valueClass]), the owner the result is for ([ownerClass]) and the [extras].
 */
fun <T : DialogFragment> createWithOptionalParameters(
    initialValue: Any,
    dialogClass: Class<T>,
    valueClass: Class<*>,
    ownerClass: Class<*>,
    vararg extras: Pair<String, Any?>
): T = dialogClass.getDeclaredConstructor().newInstance().apply {
    arguments = bundleOf(
        DateDialogFragment.INITIAL_VALUE to initialValue.toString(),
        DateDialogFragment.VALUE_CLASS to valueClass.name,
        DateDialogFragment.OWNER_CLASS to ownerClass.name,
        *extras
    )
}

/**
 * A date picker around [DatePickerDialog]. The picked date goes to the fragment manager that shows
 * it as a fragment result under the owner class's name: an ISO string when the value type is
 * String, otherwise the date's milliseconds.
 */
class DateDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    companion object {
        const val MIN_DATE_MILLIS = "minDateMillis"
        const val MAX_DATE_MILLIS = "maxDateMillis"
        const val SAVED_SELECTED_DATE_MILLIS = "savedSelectedDateMillis"
        const val DIALOG_TAG = "DateDialogFragment"
        const val INITIAL_VALUE = "initialValue"
        const val VALUE_CLASS = "valueClass"
        const val OWNER_CLASS = "ownerClass"
        const val SELECTED_VALUE = "selectedValue"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val date = if (args.containsKey(SAVED_SELECTED_DATE_MILLIS)) {
            DateTime(args.getLong(SAVED_SELECTED_DATE_MILLIS))
        } else {
            DateTime.parse(args.getString(INITIAL_VALUE))
        }
        // DatePickerDialog months run 0..11, Joda's 1..12.
        return DatePickerDialog(requireContext(), this, date.year, date.monthOfYear - 1, date.dayOfMonth).apply {
            if (args.containsKey(MIN_DATE_MILLIS)) datePicker.minDate = args.getLong(MIN_DATE_MILLIS)
            if (args.containsKey(MAX_DATE_MILLIS)) datePicker.maxDate = args.getLong(MAX_DATE_MILLIS)
        }
    }

    override fun onDateSet(view: android.widget.DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val args = requireArguments()
        val picked = DateTime(year, month + 1, dayOfMonth, 0, 0)
        val result = if (args.getString(VALUE_CLASS) == String::class.java.name) {
            bundleOf(SELECTED_VALUE to picked.toString())
        } else {
            bundleOf(SELECTED_VALUE to picked.millis)
        }
        parentFragmentManager.setFragmentResult(args.getString(OWNER_CLASS)!!, result)
    }
}
