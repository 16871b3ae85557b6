package app.timepicker

import android.widget.NumberPicker
import java.text.NumberFormat

/**
 * Formats the values of a number picker. Kind 3 shows a percentage in the locale's form, as the
 * gas labels do; kinds 0 and 1 show two digits, as the time pickers' minutes and seconds; kind 2
 * shows tenths with one decimal, as the set point picker does (13 shows as 1.3).
 */
class PercentFormatter(private val kind: Int) : NumberPicker.Formatter {

    override fun format(value: Int): String {
        return when (kind) {
            3 -> NumberFormat.getPercentInstance().format(value / 100F)
            2 -> NumberFormat.getNumberInstance().apply {
                minimumFractionDigits = 1
                maximumFractionDigits = 1
            }.format(value / 10F)
            else -> String.format("%02d", value)
        }
    }
}
