package com.garmin.android.apps.dive.ui.common

class InlineUnitsCallback(
    val view: InlineUnitsTextFieldView,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 reports the field's state and ignores value. Any other kind requires value to be a
     * DisplayUnit and throws otherwise.
     */
    override fun invoke(value: Any?): Any {
        if (kind == 0) {
            // pass the field's current unit, number and range state to the change listener
            view.onValueChanged?.invoke(view.unit, view.number, view.exceedsMinMax)
            return Unit
        } else {
            InlineUnitsTextFieldView.selectUnit(view, value as DisplayUnit)
            return Unit
        }
    }
}
