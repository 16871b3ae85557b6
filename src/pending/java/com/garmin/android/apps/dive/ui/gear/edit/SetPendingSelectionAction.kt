/*
 * Stores the given SelectionInput as the adapter's customInput, which ApplySelectionCallback sets
 * back to null.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import lib.common.app.ui.screens.gear.edit.SelectionInput

class SetPendingSelectionAction(
    private val adapter: EditGearAdapter,
    private val selection: SelectionInput
) : Function0<Unit> {
    override fun invoke() {
        adapter.customInput = selection
    }
}
