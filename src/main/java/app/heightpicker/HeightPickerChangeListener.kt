package app.heightpicker

import android.widget.NumberPicker
import app.dialog2.HeightPickerDialog
import app.util2.DynamicSettingsLogger

/**
 * Keeps the inches picker's upper bound in step with the feet picker. Mode 0 reads the limits from
 * a HeightPickerHelper; any other mode reads them from a HeightPickerDialog.
 */
class HeightPickerChangeListener
    (
    val feet: NumberPicker,
    val target: Any,
    val inches: NumberPicker,
    val mode: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(numberPicker: NumberPicker?, oldValue: Int, newValue: Int) {
        when (mode) {
            0 -> {
                val maxValue = feet.maxValue
                val heightPickerHelper = target as HeightPickerHelper
                if (newValue == maxValue) {
                    // At the maximum feet value the inches get their own upper limit
                    heightPickerHelper.logger.logDebug("Maximum height selector, adjusting the inches")
                    inches.maxValue = heightPickerHelper.dependencyMaxValue
                } else {
                    // Below the maximum feet value the ordinary inches limit applies again.
                    inches.maxValue = heightPickerHelper.secondaryMaxValue
                }
            }
            else -> {
                val heightPickerDialog = target as HeightPickerDialog
                // target must be a HeightPickerDialog, or this cast throws.
                if (newValue == feet.maxValue) {
                    (heightPickerDialog.logger as DynamicSettingsLogger).logDebug("Maximum height selector, adjusting the inches")
                    inches.maxValue = heightPickerDialog.maxAtThreshold
                } else {
                    inches.maxValue = heightPickerDialog.maxBelowThreshold
                }
            }
        }
    }

}
