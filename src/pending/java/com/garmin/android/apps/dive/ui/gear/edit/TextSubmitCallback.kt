/*
 * Submits typed text for a list item only if that item is still the first selected entry;
 * customInput is set to null either way.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import com.garmin.ui.pickers.IGenericListItem
import lib.common.app.ui.screens.gear.edit.picker.SelectItemAdapter

class TextSubmitCallback(
    private val selectItemAdapter: SelectItemAdapter,
    private val item: IGenericListItem,
    private val adapter: EditGearAdapter,
    private val gearItem: EditGearItem,
    private val items: List<IGenericListItem>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // No selection or an out-of-range index yields null, which never equals item, so nothing
        // is submitted.
        val index = selectItemAdapter.selectedIndices().firstOrNull()
        // Submit only while the edited item is still the selected one
        if (index?.let { items.getOrNull(it) } == item) {
            adapter.interactionHandler.submitListItemText(gearItem, item, text)
        }
        adapter.customInput = null
    }
}
