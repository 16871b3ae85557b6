package picker

import android.widget.NumberPicker

/**
 * modelIndex 0 requires a DistancePicker and any other value a WeightPicker. A mismatch throws
 * ClassCastException on the cast.
 */
internal class PickerValueListener(
        private val picker: Any, // DistancePicker or WeightPicker.
        private val modelIndex: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (modelIndex) {
            0 -> {
                with(this.picker as DistancePicker) {
                    // Lower unit state.
                    if (newVal == 0 && unitLabels.isNotEmpty()) {
                        setUnitLabels(mPickerSubunitView)
                        mPickerSubunitView.value = 0
                        return
                    }

                    // Restore original up limit.
                    if (newVal == mPickerUnitView.maxValue) {
                        val currentValue = mPickerSubunitView.value
                        // Zeroed before the range shrinks so its value never lies outside the new
                        // range.
                        mPickerSubunitView.value = 0
                        val maxTenths = maxRange[1]
                        setPickerRange(mPickerSubunitView, maxTenths, 0, maxTenths, false)
                        // Minimum height may be less than what the subunit picker could be initialized with, so now it needs to be clamped to set.
                        mPickerSubunitView.value = Math.min(currentValue, mPickerSubunitView.maxValue)
                        return
                    }

                    // Set regular up limit.
                    setPickerRange(mPickerSubunitView, 11, 0, 11, false)
                }
            }
            else -> {
                with(this.picker as WeightPicker) {
                    // Lower to whole.
                    if (newVal == 0 && unitLabels.isNotEmpty()) {
                        setUnitLabels(mPickerTenthView)
                        mPickerTenthView.value = 0
                        return
                    }

                    // Restore original up limit.
                    if (newVal == mPickerWholeView.maxValue) {
                        val currentTenths = mPickerTenthView.value
                        mPickerTenthView.value = 0
                        // Tenths limit is the rounded fraction of currentValue, so 12.34 gives
                        // round(3.4) = 3.
                        val maxTenths = Math.round((currentValue % 1) * 10).toInt()
                        setPickerRange(mPickerTenthView, maxTenths, 0, maxTenths, false)
                        // Minimum height may be less than what the subunit picker could be initialized with, so now it needs to be clamped to set.
                        mPickerTenthView.value = Math.min(currentTenths, mPickerTenthView.maxValue)
                        return
                    }

                    // Set regular up limit.
                    setPickerRange(mPickerTenthView, 9, 0, 9, false)
                }
            }
        }
    }
}
