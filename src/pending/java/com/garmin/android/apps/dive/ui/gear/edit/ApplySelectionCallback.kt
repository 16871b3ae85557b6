/*
 * Forwards the chosen selection data to the adapter's interaction handler, and only then sets the
 * adapter's customInput to null.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import lib.common.app.ui.screens.gear.edit.SelectionInput

class ApplySelectionCallback(
    private val adapter: EditGearAdapter
) : Function1<SelectionInput.SelectionData, Unit> {
    override fun invoke(selectionData: SelectionInput.SelectionData) {
        adapter.interactionHandler.onSelectionChosen(selectionData)
        adapter.customInput = null
    }
}
