package com.garmin.android.apps.dive.ui.logs.edit

import android.widget.TextView
import views.setVisible
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry

/**
 * Shows the view unless the notes or private notes entry starts with an add row,
 * then reports the first saved value.
 */
internal class RefreshEntryVisibility(
    private val useNotesEntry: Boolean,
    private val adapter: EditFenveTixAdapter,
    private val view: TextView,
    private val valuesEntry: MultiInLineTextEntry,
) : () -> Unit {
    override fun invoke() {
        val entry = if (useNotesEntry) adapter.notesEntry else adapter.privateNotesEntry
        val mode = entry?.entries?.firstOrNull()?.row
        // A null entry or an empty entries list leaves mode null, which is not Add, so the view
        // stays visible.
        val isEditing = mode != MultiInLineEditRow.Add
        view.setVisible(isEditing)
        // Reports the first saved value as text, or null when nothing is saved.
        adapter.interactionHandler.onNotesChanged(valuesEntry.savedValues.firstOrNull()?.toString(), useNotesEntry)
    }
}
