package picker

import android.content.Context
import android.view.LayoutInflater
import android.widget.NumberPicker
import app.devicesetup.onboarding.WeightPickerCallback
import app.dialog.DialogClickHandler
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.DialogPickerFragmentThreePickersBinding
import dialogs.DialogFactory
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Weight dialog in whole units and tenths, in kilograms ([unitSystem] "metric") or pounds. It is
 * built and shown in the constructor. The whole picker starts with the unit label; OK hands the
 * picked weight, in kilograms, to [callback].
 */
class WeightPicker(
    context: Context,
    title: String,
    callback: WeightPickerCallback,
    unitSystem: String,
    defaultSelectedWeightKg: Double,
    minValueKg: Double,
    maxValueKg: Double,
) {
    val listener: WeightPickerCallback = callback
    val isMetric = "metric" == unitSystem

    /** The limits and the starting weight, in the shown unit. */
    val minValue = if (isMetric) minValueKg else minValueKg * UnitConversions.poundsPerKilogram
    val maxValue = if (isMetric) maxValueKg else maxValueKg * UnitConversions.poundsPerKilogram
    val currentValue = if (isMetric) defaultSelectedWeightKg else defaultSelectedWeightKg * UnitConversions.poundsPerKilogram

    /** The entries ahead of the numbers in the whole picker: the unit label. */
    val placeholderValues: ArrayList<String> =
        arrayListOf(context.getString(if (isMetric) R.string.lbl_kg else R.string.lbl_lbs))
    val unitLabels: ArrayList<String>
        get() = placeholderValues

    val mPickerWholeView: NumberPicker
    val mPickerTenthView: NumberPicker

    init {
        val dialogViews = DialogPickerFragmentThreePickersBinding.inflate(LayoutInflater.from(context), null, false)
        mPickerWholeView = dialogViews.wholePicker
        mPickerTenthView = dialogViews.tenthPicker
        mPickerWholeView.wrapSelectorWheel = false

        val downLimit = minValue.toInt()
        val upLimit = maxValue.toInt()
        setPickerRange(mPickerWholeView, upLimit - downLimit + placeholderValues.size, downLimit, upLimit, true)
        val start = currentValue.coerceIn(minValue, maxValue)
        mPickerWholeView.value = start.toInt() - downLimit + placeholderValues.size
        setPickerRange(mPickerTenthView, 9, 0, 9, false)
        mPickerTenthView.value = (((start % 1) * 10).roundToInt()).coerceIn(0, 9)
        mPickerWholeView.setOnValueChangedListener(PickerValueListener(this, 1))

        DialogFactory.createBuilder(context).apply {
            setTitle(title)
            setView(dialogViews.root)
            setCancelable(true)
            // DialogClickHandler reads the pickers for any action it has no case of its own for.
            setPositiveButton(R.string.ok_button, DialogClickHandler(this@WeightPicker, PICK_ACTION))
            show()
        }
    }

    /** Numbers [lowerLimit] to [upperLimit] at positions 0 to [endExclusive], after the labels when [prefilledLabels]. */
    fun setPickerRange(targetPicker: NumberPicker, endExclusive: Int, lowerLimit: Int, upperLimit: Int, prefilledLabels: Boolean) {
        targetPicker.displayedValues = null
        targetPicker.minValue = 0
        targetPicker.maxValue = endExclusive
        val rangeLabels = ArrayList<String>()
        if (prefilledLabels) {
            rangeLabels.addAll(unitLabels)
        }
        rangeLabels.addAll((lowerLimit..upperLimit).map { it.toString() })
        targetPicker.displayedValues = rangeLabels.toTypedArray()
    }

    /** Shows only the unit labels. */
    fun setUnitLabels(targetPicker: NumberPicker) {
        targetPicker.displayedValues = null
        targetPicker.minValue = 0
        targetPicker.maxValue = max(unitLabels.size - 1, 0)
        targetPicker.displayedValues = unitLabels.toTypedArray()
    }

    companion object {
        /** The DialogClickHandler action that reads a picked weight. */
        const val PICK_ACTION = 18
    }
}
