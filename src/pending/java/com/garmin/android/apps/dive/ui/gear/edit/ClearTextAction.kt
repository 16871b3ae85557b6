/*
 * Stores the given field as the adapter's customInput and, only when clearText is set, empties
 * textField, which is a separate parameter from that field.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import lib.common.views.fields.input.TextFieldView

class ClearTextAction(
    private val adapter: EditGearAdapter,
    private val value: TextFieldView,
    private val clearText: Boolean,
    private val textField: TextFieldView
) : Function0<Unit> {
    override fun invoke() {
        adapter.customInput = value
        if (clearText) {
            textField.setEditTextValue("")
        }
    }
}
