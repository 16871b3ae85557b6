/*
 * Groups picker indices, picker values and the currently selected decimal.
 */
package ui.picker

internal data class IndicesAndValues(
    val pickerIndices: PickerComponents,
    val pickerValues: PickerComponents,
    val currentSelectedDecimal: Double
)
