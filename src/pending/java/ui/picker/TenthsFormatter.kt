/*
 * Formats NumberPicker values in one of three ways chosen by mode: a TenthsPickerView's index
 * formatting, its tenths-style formatting, or the value offset by a NumberPickerHolder's minimum.
 */
package ui.picker

import android.widget.NumberPicker
import com.garmin.ui.pickers.tenths.TenthsPickerView
import numberpicker.NumberPickerHolder
import picker.NumberPickerParams

/**
 * owner must be a TenthsPickerView for modes 0 and 1 and a NumberPickerHolder otherwise, or the
 * cast fails.
 */
internal class TenthsFormatter(private val owner: Any, private val mode: Int) : NumberPicker.Formatter {

    override fun format(value: Int): String {
        when (mode) {
            0 -> return (owner as TenthsPickerView).formatIndex(value)
            1 -> return (owner as TenthsPickerView).formatForStyle(value, PickerStyle.Tenths)
            else -> return ((value + ((owner as NumberPickerHolder).params as NumberPickerParams).minValue).toString())
        }
    }
}
