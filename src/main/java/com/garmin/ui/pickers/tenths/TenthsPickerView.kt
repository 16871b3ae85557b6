/*
 * Custom view with two NumberPickers, one for the whole number and one for the tenth digit, that
 * together select a one-decimal value between a minimum and a maximum. setParams must run first:
 * it shifts the initial, minimum and maximum values so there is room for a "no value" slot and a
 * "-0" whole number, then sets up the pickers, formatters and listeners. The only stored selection
 * is currentSelectedDecimal; its pieces, indices and tenths ranges are recomputed from it on every
 * read. Picker changes go through onComponentChanged to setClampedValue, which refreshes the unit
 * text, and currentValue undoes the shift for callers.
 */
package com.garmin.ui.pickers.tenths

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import app.core.ui.databinding.ViewTenthsPickerBinding
import views.setVisible
import com.garmin.android.apps.dive.R
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.roundToInt

// Negative whole numbers are shifted down by one so that a "-0" whole number can be selected (e.g. "-0.5").
// When the picker is nullable, one extra whole number slot stands for "no value".
class TenthsPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Holds the positions of the selection within the whole and tenths ranges, its values, and the
     * raw shifted decimal.
     */
    data class IndicesAndValues(val pickerIndices: Pieces, val pickerValues: Pieces, val currentSelectedDecimal: Double)
    /**
     * The whole part is truncated toward zero, and tenths is always a non-negative digit.
     */
    data class Pieces(val wholeNumber: Int, val tenths: Int)
    data class Ranges(val wholeComponentRange: IntRange, val tenthsComponentRange: IntRange)

    /**
     * Recomputed on every read; indexOfFirst yields -1 when the value is outside its range. For
     * example, with wholeRange -3..5 a whole number of 0 is at index 3.
     */
    private val indicesAndValues: IndicesAndValues

    get() {
        val wholeNumber = currentValueParts.wholeNumber
        val tenths = currentValueParts.tenths

        val wholeIndex = wholeRange.indexOfFirst { it == wholeNumber }
        val tenthsIndex = getTenthsRange(wholeNumber).indexOfFirst { it == tenths }

        val pickerValues = Pieces(wholeNumber, tenths)
        val pickerIndices = Pieces(wholeIndex, tenthsIndex)

        return IndicesAndValues(pickerIndices, pickerValues, currentSelectedDecimal ?: 0.0)
    }

    /**
     * When the whole index is -1, elementAtOrNull returns null and the tenths range for whole
     * number 0 is used instead.
     */
    private val pickerRanges: Ranges

    get() {
        val wholeComponentRange = wholeRange
        val indexOfWholeNumber = indicesAndValues.pickerIndices.wholeNumber
        return Ranges(
            wholeRange,
            getTenthsRange(wholeComponentRange.elementAtOrNull(indexOfWholeNumber) ?: 0)
        )
    }

    fun setParams(params: Params) {
        unitTextCallback = params.unitTextCallback
        isNullable = params.isNullable
        multiplier = params.multiplier

        // Non-null values are shifted by -1 when negative and by +1 when nullable and
        // non-negative. For example, a nullable 2.5 becomes 3.5, and -0.5 becomes -1.5, whose
        // whole part -1 is later shown as "-0".
        val initialValueHasNegativeValues = params.initialValue?.let { it < 0 } ?: false

        initialValue =
            params.initialValue?.let {
                it + (if (isNullable || initialValueHasNegativeValues) {
                    if (initialValueHasNegativeValues) -1 else 1
                } else 0)
            }

        if (params.disableTenths) {
            initialValue = initialValue?.roundToInt()?.toDouble()
        }

        // Raising the max when nullable keeps the top real value reachable after the +1 shift;
        // lowering a negative min by one makes room for the "-0" whole number, so -2.0 becomes
        // -3.0.
        maxValue = params.maxValue + (if (isNullable) 1 else 0)
        minValue = params.minValue - (if (params.minValue < 0) 1 else 0)

        mWholePicker.wrapSelectorWheel = false
        mTenthsPicker.wrapSelectorWheel = false

        // A null initial value becomes 0.0. For example, when nullable with min 0, whole number 0
        // equals the min whole number and reads as no value.
        this.setClampedValue(initialValue ?: 0.0)

        val pickerIndices = indicesAndValues.pickerIndices
        val maxWholeValue = wholeRange.last
        val newWholePosition = pickerIndices.wholeNumber

        // Clamping keeps the truncated whole part between the min and max whole parts, so the
        // index found here lies inside wholeRange.
        val wholeValue = wholeRange.elementAt(newWholePosition)

        if (!mHasNegativeValues) {
            mWholePicker.minValue = wholeRange.first
            mWholePicker.maxValue = maxWholeValue
            mWholePicker.value = wholeValue
        } else {
            // With negative numbers the picker indexes from zero, so its values are offset by the min whole number.
            mWholePicker.minValue = 0
            // Example: with min whole number -3, the picker runs from 0 to max+3, and whole number
            // 1 is at position 4.
            mWholePicker.maxValue = maxWholeValue - mMinWholeNumber
            mWholePicker.value = wholeValue - mMinWholeNumber
        }

        val tenthsRange = getTenthsRange(currentValueParts.wholeNumber)

        val firstTenth = tenthsRange.first
        val lastTenth = tenthsRange.last
        // Falls back to tenth 0 when the tenths index is outside the range.
        val tenthsValue = tenthsRange.elementAtOrElse(pickerIndices.tenths) { 0 }

        with(mTenthsPicker){
            minValue = firstTenth
            maxValue = lastTenth
            value = tenthsValue
        }

        // hide the first child view of each picker
        mTenthsPicker.getChildAt(0)?.visibility = View.INVISIBLE
        mWholePicker.getChildAt(0)?.visibility = View.INVISIBLE

        // The formatter gets the picker's raw position; formatWholeNumber adds back
        // mMinWholeNumber before labelling it.
        mWholePicker.setFormatter {
            formatWholeNumber(this, it)
        }
        mWholePicker.invalidate()

        mTenthsPicker.setFormatter {
            formatValue(it,
                        PickerComponent.Tenths
            )
        }
        mTenthsPicker.invalidate()

        mWholePicker.setOnValueChangedListener { _, _, newVal -> onComponentChanged(newVal, PickerComponent.WholeNumber) }
        mTenthsPicker.setOnValueChangedListener { _, _, newVal -> onComponentChanged(newVal, PickerComponent.Tenths) }

        mTenthsPicker.setVisible(!params.disableTenths)
    }

    private val mBinding: ViewTenthsPickerBinding =
        ViewTenthsPickerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * These hold the shifted bounds set by setParams, not the caller's raw ones.
     */
    private var maxValue: Double = 0.0
    private var minValue: Double = 0.0
    private var currentSelectedDecimal: Double? = null
    private var isNullable: Boolean = false
    private var initialValue: Double? = null
    private var multiplier: Double = 1.0
    private var unitTextCallback: ((Double?) -> String)? = null

    data class Params(
            val title: String? = null,
            val minValue: Double = 0.0,
            val maxValue: Double,
            val multiplier: Double = 1.0,
            val initialValue: Double?,
            val unitTextCallback: ((Double?) -> String)? = null,
            val isNullable: Boolean = true,
            val disableTenths: Boolean = false
    )

    enum class PickerComponent {
        WholeNumber,
        Tenths
    }

    /**
     * The value is a shifted whole number. Example, nullable with min 0: 0 gives no value and 3
     * gives "2". Example, negative and not nullable: -3 gives "-2" and -1 gives "-0". For tenths,
     * 7 becomes "0.7", and removeRange drops the leading zero to give ".7".
     */
    fun formatValue(value: Int, component: PickerComponent): String {
        // a whole value of -1 is shown as "-0"
        val isNegativeZero = value < 0 && value + 1 == 0
        val hasNegativeValues = mHasNegativeValues
        // The no-value slot is the lowest whole number when there are no negatives, and whole
        // number 0 when there are.
        val isCurrentSelectionMinContainedNullIntegerInRange = isNullable && !hasNegativeValues && value == minValueParts.wholeNumber
        val isNullWholeNumber = isNullable && hasNegativeValues && value == 0

        val requestedComponent = when (component) {
            PickerComponent.WholeNumber -> {
                if (isNegativeZero)
                    "-0"
                else if (isNullWholeNumber || isCurrentSelectionMinContainedNullIntegerInRange)
                    context.getString(R.string.no_value)
                else if (isNullable)
                    (if (hasNegativeValues && value < 0) value + 1 else value - 1).toString()
                else (if (hasNegativeValues && value < 0) value + 1 else value).toString()
            }
            PickerComponent.Tenths -> {
                if (isCurrentSelectionNull()) {
                    context.getString(R.string.no_value)
                } else {
                    (value / MULTIPLIER).toString().removeRange(0,1)
                }
            }
        }
        return requestedComponent
    }

    /**
     * Undoes the setParams shift. Example: when nullable, 3.5 gives 2.5 and -1.5 gives -0.5.
     */
    val currentValue: Double? get() =
        if(isCurrentSelectionNull()) {
            null
        } else
            indicesAndValues.currentSelectedDecimal.let {
                // undo the shift applied to nullable and negative values
                val negativeValue = it < 0
                it - (if (isNullable || negativeValue) (if (negativeValue) -1.0 else 1.0) else 0.0)
            }

    /**
     * Value is the picker's raw position or digit. A whole-number change keeps the current tenth,
     * clamps again, and then rebuilds the tenths picker bounds, because the allowed tenths depend
     * on the whole number.
     */
    fun onComponentChanged(value: Int, component: PickerComponent) {
        if (component == PickerComponent.WholeNumber) {
            var newWholeValue = value
            if(mHasNegativeValues) newWholeValue += mMinWholeNumber
            setWholeComponentValue(newWholeValue)

            val signedTenthsComponent = indicesAndValues.pickerValues.tenths / MULTIPLIER
            // A negative whole number subtracts the tenth, so -2 with tenth 5 becomes -2.5 and not
            // -1.5.
            setClampedValue(newWholeValue + (if(newWholeValue < 0) -signedTenthsComponent else signedTenthsComponent))

            val newTenthsRange = getTenthsRange(newWholeValue)

            mTenthsPicker.minValue = newTenthsRange.first
            mTenthsPicker.maxValue = newTenthsRange.last
            mTenthsPicker.value = indicesAndValues.pickerValues.tenths

        } else if (component == PickerComponent.Tenths) {
            val wholeNumber = indicesAndValues.pickerValues.wholeNumber

            // This is the chosen tenth digit when it is inside the current range, otherwise 0.
            val newTenthessIndex = pickerRanges.tenthsComponentRange.firstOrNull { it == value } ?: 0
            val newSignedTenthsComponent = (newTenthessIndex)/MULTIPLIER

            setClampedValue(wholeNumber + (if(wholeNumber >= 0) newSignedTenthsComponent else -newSignedTenthsComponent))
        }
    }

    /**
     * Writes the new whole number without clamping; onComponentChanged clamps right after.
     */
    private fun setWholeComponentValue(newWholeValue: Int) {
        val wholeComponent = newWholeValue.toDouble()
        val signedTenthsComponent = currentValueParts.tenths / MULTIPLIER

        currentSelectedDecimal = wholeComponent + (if(wholeComponent >= 0.0) signedTenthsComponent else -signedTenthsComponent)

        updateUnitText()
    }

    /**
     * Negatives leave whole number 0 free for the no-value slot, because non-negative values are
     * only shifted up when nullable and negatives are shifted down.
     */
    fun isCurrentSelectionNull() = isNullable && (currentValueParts.wholeNumber == (if (mHasNegativeValues) 0 else minValueParts.wholeNumber))

    private val mWholePicker: NumberPicker get() = mBinding.tenthsPickerWhole
    private val mTenthsPicker: NumberPicker get() = mBinding.tenthsPickerTenth

    private val minValueParts: Pieces get() = toPieces(minValue)

    private val maxValueParts: Pieces get() = toPieces(maxValue)

    /**
     * A null selection reads as the pieces (0, 0).
     */
    private val currentValueParts: Pieces get() = toPieces(currentSelectedDecimal)

    private val mHasNegativeValues: Boolean get() = this.minValue < 0
    /**
     * The offset between raw whole-picker positions and whole numbers when negatives are allowed.
     */
    private val mMinWholeNumber: Int get() = wholeRange.first

    private val wholeRange: IntRange get() = minValueParts.wholeNumber..maxValueParts.wholeNumber

    /**
     * The result depends on the current selection as well as on the argument: a null selection
     * always gives 0..0. Example, with min 2.3 and not nullable: whole 2 gives 3..9. When
     * nullable, whole 2 is the no-value slot, so whole 3 gives 3..9. With min -3.3, whole -3 gives
     * 0..3, because larger digits there mean values further from zero.
     */
    fun getTenthsRange(wholeNumber: Int): IntRange =
        if (isCurrentSelectionNull()) {
            ZERO .. ZERO
        } else {
            val isNegativeWholeNumber = wholeNumber < 0
            val minWholeNumber = minValueParts.wholeNumber
            val relativeMinWholeNumber = minWholeNumber +
                     (if (isNullable && !isNegativeWholeNumber) 1 else 0)

            when (wholeNumber) {
                relativeMinWholeNumber -> if (isNegativeWholeNumber) {
                    ZERO..minValueParts.tenths
                } else {
                    minValueParts.tenths..MAX_TENTHS
                }
                maxValueParts.wholeNumber -> ZERO..maxValueParts.tenths
                else -> ZERO..MAX_TENTHS
            }
        }

    /**
     * Clamps to the shifted bounds, stores the result, refreshes the unit text and returns the
     * stored value.
     */
    fun setClampedValue(newValue: Double): Double {
        newValue.let {
            when {
                it < minValue -> minValue
                it > maxValue -> maxValue
                else -> it
            }
        }.also {
            this.currentSelectedDecimal = it
            this.updateUnitText()
        }
        return currentSelectedDecimal as Double
    }

    fun updateUnitText() {
        // The callback receives the unshifted currentValue, which is null for no value. Without a
        // callback the text is null and gets hidden.
        unitTextCallback?.invoke(currentValue).also { text ->
            mBinding.tenthsPickerUnitOfMeasure.apply {
                setText(text)
                // hide the unit text when it is empty
                setVisible(text?.isNotEmpty() == true)
            }
        }
    }

    /**
     * BigDecimal.valueOf uses the double's decimal string, so the remainder keeps digits like .3
     * exact. Example: -1.5 gives (-1, 5), and 2.34 gives (2, 3).
     */
    fun toPieces(value: Double?): Pieces =
        if (value != null) {
            Pieces(value.toInt(), abs((BigDecimal.valueOf(value).divideAndRemainder(
                BigDecimal.ONE)[1].toFloat() * 10).roundToInt()))
        } else {
            Pieces(0, 0)
        }

    companion object {
        /**
         * Converts between a tenth digit and its decimal fraction; it is separate from the
         * multiplier field.
         */
        private const val MULTIPLIER = 10.0
        private const val ZERO = 0
        private const val MAX_TENTHS = 9

        /**
         * Numeric labels are scaled by the view's multiplier, so "3" with multiplier 5 shows "15".
         * Labels such as "-0" or no value are not integers, so they are shown unchanged.
         */
        private fun formatWholeNumber(view: TenthsPickerView, wholeNumber: Int): String {
            val hasNegativeValues = view.mHasNegativeValues
            val requestedComponent = if (hasNegativeValues) wholeNumber + view.mMinWholeNumber else wholeNumber
            val label = view.formatValue(requestedComponent, PickerComponent.WholeNumber)
            return if (label == "-0") label else label.toIntOrNull()?.let { (it * view.multiplier).toInt().toString() } ?: label
        }
    }
}
