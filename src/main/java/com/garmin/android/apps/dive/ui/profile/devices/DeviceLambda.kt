package com.garmin.android.apps.dive.ui.profile.devices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.fenvetix.edit.EditFenveTixAdapter
import app.fenvetix.edit.NotesViewHolder

/**
 * State initializer that `kind` picks. Kind 22 (the dive edit note rows, with the notes view
 * holder in [first] and the adapter in [second]): the notes text of the adapter's dive for the
 * notes row, its private notes for the other row.
 */
class DeviceLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> MutableState<String?> {

    override fun invoke(): MutableState<String?> = when (kind) {
        else -> (second as EditFenveTixAdapter).diveDetail.let { mutableStateOf(if ((first as NotesViewHolder).isNotesRow) it?.notes else it?.privateNotes) }
    }
}
