package picker

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.DialogPickerFragmentThreePickersBinding
import com.garmin.android.apps.dive.databinding.DialogPickerFragmentTwoPickersBinding
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.NumberPicker
import dialogs.DialogFactory
import app.lifecycle3.UnitConversions
import tsb.ui.TsbDialogClickListener
import kotlin.math.max

/**
 * Height dialog, in feet and inches or whole meters. It is built and shown in the constructor.
 */
internal class DistancePicker(
        context: Context,
        title: String,
        val rangeSource: DoubleCallback,
        userMeasurementSystem: String,
        initialValue: Double?,
        minVal: Double,
        maxVal: Double,
) {

    companion object {
        // Fail-safe feet-inches range constants.
        private val defaultWholeRange = intArrayOf(3, 0)
        private val defaultTenthRange = intArrayOf(9, 0)
    }

    lateinit var mPickerUnitView: NumberPicker // Local reference for listener to reset.
    lateinit var mPickerSubunitView: NumberPicker

    /**
     * minVal must be non-negative and below maxVal, else 30.0 is used.
     */
    val minValue = if (minVal in 0.0..<maxVal) minVal else 30.0

    val wholeRange: IntArray
    val maxRange: IntArray // Special whole/tenth range for max value's unit.

    val unitLabels: ArrayList<String>

    init {
        // A failed conversion falls back to the fixed default ranges.
        wholeRange = UnitConversions.toFeetAndInches(minValue) ?: defaultWholeRange

        val maxValue = if (maxVal > minVal && maxVal >= 0.0) maxVal else 254.0
        maxRange = UnitConversions.toFeetAndInches(maxValue) ?: defaultTenthRange

        val measurementUnitMetric = "metric" == userMeasurementSystem

        // One label, so position 0 of the unit picker is the label and numbers start at position
        // 1.
        unitLabels = arrayListOf(context.getString(if (measurementUnitMetric) R.string.meters_unit_label else R.string.feet_unit_label))

        val dialogContainer: LinearLayout

        if (!measurementUnitMetric) {
            // The conversion is used only if it gives exactly [feet, inches].
            val convertedListFallback = initialValue?.let { UnitConversions.toFeetAndInches(it) }?.let { if (it.size == 2) it else null }

            val dialogViews = DialogPickerFragmentThreePickersBinding.inflate(LayoutInflater.from(context), null, false)
            dialogContainer = dialogViews.root
            mPickerUnitView    = dialogViews.wholePicker
            mPickerSubunitView = dialogViews.tenthPicker

            // Inhibit value wrapping (i.e. needing to scroll from max value to 0).
            mPickerUnitView.wrapSelectorWheel = false

            val upLimit = maxRange[0]
            val downLimit = wholeRange[0]

            // Inhibit down limit.
            setPickerRange(mPickerUnitView, upLimit - downLimit + unitLabels.size, downLimit, upLimit, true)

            // Mind the offset from unit labels.
            mPickerUnitView.value = if (convertedListFallback == null) {
                // No initial value selects the label slot.
                0
            } else {
                val value = convertedListFallback[0]
                when {
                    // Out-of-range feet clamp to the label slot or to the top value.
                    value < downLimit -> mPickerUnitView.minValue
                    value > upLimit -> mPickerUnitView.maxValue
                    else -> value - downLimit + unitLabels.size
                }
            }

            // Set the inch counterpart.
            if ((convertedListFallback != null && convertedListFallback[0] >= downLimit) // If top-unit is within range, initialize normally.
                    || unitLabels.isEmpty() // If no unit labels, we don't need to worry about switching subunit picker.
            ) {
                val tenthUnit = convertedListFallback?.get(1) ?: 0
                // Zeroed before the range is set so the old value cannot exceed the new range.
                mPickerSubunitView.value = 0
                // Inhibit up limit here if feet unit is at its max value.
                val tenthRange = if (mPickerUnitView.value == mPickerUnitView.maxValue) maxRange[1] else 11
                setPickerRange(mPickerSubunitView, tenthRange, 0, tenthRange, false)
                // Minimum height may be less than what the subunit picker could be initialized with, so now it needs to be clamped to set.
                mPickerSubunitView.value = Math.min(tenthUnit, mPickerSubunitView.maxValue)
            } else {
                // Set labels as glue between sub-feet and regular range.
                setUnitLabels(mPickerSubunitView)
                mPickerSubunitView.value = 0
            }

            // Listener to update behavior on number combinations.
            mPickerUnitView.setOnValueChangedListener(PickerValueListener(this, 0))

        } else {

            val dialogViews = DialogPickerFragmentTwoPickersBinding.inflate(LayoutInflater.from(context))
            mPickerUnitView = dialogViews.tertiary
            dialogContainer = dialogViews.root

            dialogViews.secondary.text = context.getString(R.string.meters_unit_label)

            // Set whole range.
            val upLimit = maxValue.toInt()
            val downLimit = minValue.toInt()
            // Metric uses whole meters, one position per meter plus the label slot.
            val lotValues = upLimit - downLimit + unitLabels.size
            setPickerRange(mPickerUnitView, lotValues, downLimit, upLimit, true)

            // Mind the offset from unit labels.
            mPickerUnitView.value = when {
                // No initial value selects the label slot.
                initialValue == null -> 0
                initialValue < minValue -> mPickerUnitView.minValue
                initialValue > maxValue -> mPickerUnitView.maxValue
                else -> initialValue.toInt() - downLimit + unitLabels.size
            }
        }

        DialogFactory.createBuilder(context).apply {
            setTitle(title)
            setView(dialogContainer)
            setCancelable(true)
            // The OK handler gets this picker and the unit system to read the result.
            setPositiveButton(R.string.ok_button, TsbDialogClickListener(this@DistancePicker, measurementUnitMetric))
            show()
        }
    }

    /**
     * endExclusive becomes maxValue, so the labels must number at least endExclusive + 1.
     * NumberPicker rejects shorter displayedValues.
     */
    fun setPickerRange(targetPicker: NumberPicker, endExclusive: Int, lowerLimit: Int, upperLimit: Int, prefilledLabels: Boolean) {
        // Reset so range and values can be set without a double call scenario.
        targetPicker.displayedValues = null

        targetPicker.minValue = 0
        // Set size to lotValues (upper bound practically) - lower bound result to use value +- minValue for positions.
        targetPicker.maxValue = endExclusive

        // Apply labels.
        val rangeLabels: ArrayList<String> = ArrayList()

        // Initialize labels.
        if (prefilledLabels) {
            rangeLabels.addAll(unitLabels)
        }

        // Initialize number values.
        rangeLabels.addAll((lowerLimit..upperLimit).map { it.toString() })

        targetPicker.displayedValues = rangeLabels.toTypedArray()
    }

    // Shows only the unit labels.
    fun setUnitLabels(targetPicker: NumberPicker) {
        // Reset so range and values can be set without a double call scenario.
        targetPicker.displayedValues = null

        targetPicker.minValue = 0
        // Max value is never negative, even without labels.
        targetPicker.maxValue = max(unitLabels.size - 1, 0)

        // Initialize labels.
        val rangeLabels: ArrayList<String> = ArrayList()
        rangeLabels.addAll(unitLabels)

        targetPicker.displayedValues = rangeLabels.toTypedArray()
    }
}
