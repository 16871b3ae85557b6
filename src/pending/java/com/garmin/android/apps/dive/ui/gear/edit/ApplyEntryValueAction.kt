/*
 * Callback that sets the view's visibility and passes the holder's first saved value, as a string
 * or null, to the interaction handler for this item.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import android.widget.TextView
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import core.dive.app.ui.main.features.gear.edit.EntryRow
import views.setVisible

class ApplyEntryValueAction(
    private val adapter: EditGearAdapter,
    private val view: TextView,
    private val item: IDiffItem,
    private val holder: EditGearAdapter.NotesViewHolder,
) : () -> Unit {
    override fun invoke() {
        val entry = adapter.notesEntry?.entries?.firstOrNull()
        // If there is no notes entry, that also counts as not the Add row.
        val isNotDrawer = entry?.editRow != MultiInLineEditRow.Add
        view.setVisible(item is EntryRow && isNotDrawer)
        adapter.interactionHandler.applyValue(holder.binding.valueEntry.getSavedValues().firstOrNull()?.toString(), item)
    }
}
