/*
 * Numeric text field with a unit button: typed text is parsed into value and checked against a min
 * and max, and the result drives the error state and callbacks. Bounds come from a provider given
 * the unit's metric flag, or from fixed values when there is no unit or provider. setupConfig
 * copies a config in and then refreshes the button, text, character limit, allowed characters,
 * error message and range check. After editing, the text is parsed and checked first, then
 * reformatted with the unit label.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import app.inlinefield.ButtonData
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

class InlineUnitsTextFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SubtitleEditView(context, attrs, defStyleAttr) {

    var value: Number? = null
    var unit: DisplayUnit? = null
    var maxValueProvider: ((Boolean) -> Number?)? = null
    var fixedMaxValue: Number? = null
    var minValueProvider: ((Boolean) -> Number?)? = null
    var fixedMinValue: Number? = null
    var errorMessageCallback: ((DisplayUnit?) -> String?)? = null
    var onValueChanged: ((DisplayUnit?, Number?, isOutsideMinMax: Boolean) -> Unit)? = null
    var onExceedsMinMax: ((isOutsideMinMax: Boolean) -> Unit)? = null
    /**
     * Last range check result; passed to onValueChanged when editing ends.
     */
    private var mExceedsMinMax = false
    var units: List<DisplayUnit> = emptyList()
    var decimalPlaces = 0
    var allowNegative = false
    var forceError = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        showCharacterCount = false
        onDoneEditing = { _: String ->
            // The base calls this from notifyDoneEditing before onValueChanged runs, so the typed
            // text is parsed and range-checked first and the callback gets the new value and
            // flag. Reformatting the text comes last.
            updateContentDescription()
            updateEditState()
        }
        // Runs with the default decimalPlaces 0 and allowNegative false, so only digits are
        // allowed until setupConfig calls it again.
        updateAllowedDigits()
    }

    private val mDisplayText: String?
        get() {
            // While editing, the bare number is shown; the unit label appears only when not
            // editing, and falls back to the bare number if there is no unit.
            if (mIsEditing) {
                return mNumberDisplaytext
            }
            val displayString = value?.let { value ->
                unit?.getValueLabelString(context, value, decimalPlaces)
            }
            return displayString ?: mNumberDisplaytext
        }

    // Fraction digits are only padded when the value is not a whole number
    private val mNumberDisplaytext: String?
        get() = value?.let {
            NumberFormat.getInstance().apply {
                isGroupingUsed = false
                // The remainder check pads only fractional values. With decimalPlaces 2, 12.0
                // gives "12" and 12.5 gives "12.50". Grouping is off, so 1234 gives "1234", not
                // "1,234".
                minimumFractionDigits = if (it.toDouble() % 1 != 0.0) decimalPlaces else 0
            }.format(it)
        }

    private val mUnitButton: ButtonData?
        get() {
            unit?.let { unit ->
                return ButtonData(unit.getName(DiveApp.appContext).uppercase(), unitDropdownAction.takeIf { units.size > 1 })
            }
            return null
        }

    private val maxValue: Number?
        get() {
            val unit = this.unit
            val maxValueProvider = this.maxValueProvider
            if (unit == null || maxValueProvider == null) {
                return fixedMaxValue
            }
            // A provider wins over fixedMaxValue whenever a unit is set.
            return maxValueProvider(unit.isMetric())
        }

    private val minValue: Number?
        get() {
            val unit = this.unit
            val minValueProvider = this.minValueProvider
            if (unit == null || minValueProvider == null) {
                return fixedMinValue
            }
            return minValueProvider(unit.isMetric())
        }

    /**
     * On selection, value keeps its number. The character limit, button and range check are redone
     * because the bounds can depend on whether the new unit is metric. The sheet's initial
     * selection is the first unit in the list.
     */
    private val unitDropdownAction: () -> Unit = {
        val iconOptions = BottomSheetIconListConfig(
            context.resources.getString(R.string.distance_unit),
            context.getString(R.string.distance_unit),
            units.map { unit -> unit.getName(context) to unit }.toMap(),
            units.first(),
            units
        )

        unitSelectionIconBottomSheet(iconOptions, selectedItem = { selectedItem ->
            this.unit = selectedItem
            updateCharLimit()
            actionButtonData = mUnitButton
            validateRange()
            errorMessage = errorMessageCallback?.invoke(this.unit)
        })
    }

    private fun setMExceedsMinMax(value: Boolean) {
        mExceedsMinMax = value
        // forceError keeps the error on even when the value is in range. The callback fires on
        // every check, not only when the flag changes.
        hasError = forceError || value
        onExceedsMinMax?.invoke(value)
    }

    override fun updateContentDescription() {
        super.updateContentDescription()

        if (editTextValue.isNullOrBlank()) {
            value = null
        } else {
            // Parses with the default locale's format. Blank or unparseable text clears value; a
            // parsed number is stored as a Double.
            val number = CommonHelpers.parseNumberOrNull(NumberFormat.getInstance().apply {
                minimumFractionDigits = decimalPlaces
            }, editTextValue)
            val value = number?.toDouble()
            if (value == null) {
                this.value = null
            } else {
                this.value = value
            }
        }
        validateRange()
    }

    override fun notifyDoneEditing() {
        super.notifyDoneEditing()
        // Runs after the base, so the callback sees the value and flag set by the parse in
        // onDoneEditing.
        onValueChanged?.invoke(unit, value, mExceedsMinMax)
    }

    override fun updateEditState() {
        super.updateEditState()

        // Rewrites the field with the formatted number or unit label; a null value gives empty
        // text.
        editTextValue = mDisplayText ?: ""
    }

    fun setupConfig(config: InlineUnitsTextFieldConfig) {
        // Unit, units, bounds, decimalPlaces and allowNegative are assigned before the refresh
        // steps below, which read them.
        value = config.number
        units = config.unitList
        unit = config.unit
        fixedMaxValue = config.maxNumber
        maxValueProvider = config.maxNumberCallback
        fixedMinValue = config.minNumber
        minValueProvider = config.minNumberCallback
        errorMessageCallback = config.errorMessageCallback
        allowNegative = config.allowNegative
        decimalPlaces = config.numberOfDecimalsAllowed
        forceError = config.isInvalid
        onValueChanged = config.onDoneEditingNumber
        onExceedsMinMax = config.onExceedsMinMaxChanged

        actionButtonData = mUnitButton
        editTextValue = mDisplayText ?: ""
        updateCharLimit()
        updateAllowedDigits()
        errorMessage = errorMessageCallback?.invoke(unit)
        validateRange()
        hasError = forceError || mExceedsMinMax
    }

    fun updateAllowedDigits() {
        var allowedDigits: String = "0123456789"

        val negativeChar = "-"

        if (decimalPlaces > 0) {
            // The separator comes from the default locale, matching the NumberFormat used to
            // parse, so "," is allowed where that is the decimal separator.
            allowedDigits = allowedDigits.plus(DecimalFormatSymbols.getInstance().decimalSeparator)
        }
        if (allowNegative) {
            allowedDigits = allowedDigits.plus(negativeChar)
        }

        this.allowedDigits = allowedDigits
    }

    fun updateCharLimit() {
        val maxValue = maxValue
        if (maxValue != null) {
            // set the character limit so entering the max value will be possible but entering higher won't
            // max number:999 -> 3
            // max number:24.78, decimal places: 2 ->  2 + 2 + 1 (separator)
            val maxValueInt: Int = maxValue.toInt()
            // Only the integer part of the max counts. With max 150 and one decimal place: 3
            // digits + 1 + 1 separator = 5, or 6 when negatives are allowed.
            val length = if (decimalPlaces > 0) {
                val beforeSeparator = maxValueInt
                beforeSeparator.toString().length + decimalPlaces + 1
            } else {
                maxValueInt.toString().length
            }
            editCharLimit = length + if (allowNegative) 1 else 0
        } else {
            // No max means no character limit.
            editCharLimit = null
        }
    }

    fun validateRange() {
        val value = value?.toDouble()
        if (value == null) {
            // An empty field is never out of range.
            setMExceedsMinMax(false)
        } else {
            // A missing bound defaults to the value itself, so that side always passes. With min 0
            // and max 40, value 45 is out of range, while value 45 with no max is in range.
            val max = maxValue?.toDouble() ?: value
            val min = minValue?.toDouble() ?: value
            setMExceedsMinMax(!(value >= min && value <= max))
        }
    }
}
