/*
 * Stores the given TextFieldView as customInput, like ClearTextAction but without clearing any
 * text.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import lib.common.views.fields.input.TextFieldView

class SetPendingValueAction(
    private val adapter: EditGearAdapter,
    private val value: TextFieldView
) : Function0<Unit> {
    override fun invoke() {
        adapter.customInput = value
    }
}
