/*
 * Holds the fixed settings for an inline number-and-unit text field: the value, the selected unit,
 * the units offered, the bounds, validation flags and edit callbacks. withUnit builds a new config
 * from a measurement by choosing metric or imperial and building the unit list, and the data class
 * copy keeps every other setting. toString is written out by hand and prints every constructor
 * property under the name Config.
 */
package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.util.data.Measurements
import functions.FunctionDispatcher
import app.measurement.Measurement
import ui.display.MeasurementType

data class InlineUnitsTextFieldConfig(
    val number: Number? = null,
    val unit: DisplayUnit? = null,
    val unitList: List<DisplayUnit> = emptyList(),
    val maxNumber: Number? = null,

    // Use these callbacks when a max number or min number depends on a unit value
    val maxNumberCallback: ((Boolean) -> Number?)? = null,
    val minNumber: Number? = null,
    val minNumberCallback: ((Boolean) -> Number?)? = null,

    val errorMessageCallback: ((DisplayUnit?) -> String?)? = null,
    val allowNegative: Boolean = false,
    val numberOfDecimalsAllowed: Int = 0,
    val isInvalid: Boolean = false,
    val onDoneEditingNumber: ((DisplayUnit?, Number?, Boolean) -> Unit)? = null,
    val onExceedsMinMaxChanged: ((Boolean) -> Unit)? = null
) {
    fun withUnit(measurement: Measurement?, unitType: Measurements.Unit, isMetric: Boolean? = null, showAllUnits: Boolean = true, onDoneEditingNumber: ((Measurement, Boolean, Boolean) -> Unit)?): InlineUnitsTextFieldConfig {

        // The explicit flag wins, then the measurement's own system, then the app-wide setting.
        // For example, isMetric = null with a measurement whose matchesSystem is false gives the
        // imperial unit.
        val shouldUseMetric = isMetric ?: measurement?.matchesSystem ?: Measurements.isMetric()
        val unit = MeasurementType(shouldUseMetric, unitType)

        // if we should allow all units, create the list with both metric and imperial units
        val unitList = if (showAllUnits) {
            // The metric unit comes first, so with showAllUnits the list always has these two
            // entries, whichever unit was chosen.
            listOf(MeasurementType(true, unitType), MeasurementType(false, unitType))
        } else {
            listOf(unit)
        }

        // Only the number, unit, list and done callback change, and the bounds, flags and other
        // callbacks carry over. A null measurement leaves the number null.
        return copy(
            number = measurement?.number,
            unit = unit,
            unitList = unitList,
            onDoneEditingNumber = FunctionDispatcher(4, onDoneEditingNumber, unitType)
        )
    }

    override fun toString(): String {
        return "Config(number=$number, unit=$unit, unitList=$unitList, maxNumber=$maxNumber, maxNumberCallback=" +
            "$maxNumberCallback, minNumber=$minNumber, minNumberCallback=$minNumberCallback, errorMessageCallback=$errorMessageCallback" +
            ", allowNegative=$allowNegative, numberOfDecimalsAllowed=$numberOfDecimalsAllowed, isInvalid=$isInvalid" +
            ", onDoneEditingNumber=$onDoneEditingNumber, onExceedsMinMaxChanged=$onExceedsMinMaxChanged)"
    }
}
