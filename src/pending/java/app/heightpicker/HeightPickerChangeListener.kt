package app.heightpicker

import android.widget.NumberPicker
import app.dialog2.PickerDialogDataContext
import app.util2.DynamicSettingsLogger

/**
 * Keeps the inches picker's upper bound in step with the feet picker. Mode 0 reads the limits from
 * a HeightPickerHelper; any other mode reads them from a PickerDialogDataContext.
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
                val dataContext = target as PickerDialogDataContext
                // target must be a PickerDialogDataContext whose logger is a
                // DynamicSettingsLogger, or these casts throw.
                if (newValue == feet.maxValue) {
                    (dataContext.logger as DynamicSettingsLogger).logDebug("Maximum height selector, adjusting the inches")
                    inches.maxValue = dataContext.dependencyMaxValue
                } else {
                    inches.maxValue = dataContext.secondaryMaxValue
                }
            }
        }
    }

}
