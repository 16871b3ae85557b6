/*
 * Copies the edited public notes into the view model's current dive detail. If there is no current
 * detail, nothing is written.
 */
package app.dive.callbacks

import androidx.compose.runtime.MutableState
import com.garmin.android.apps.dive.ui.divelogs.EditNameAndNotesFragment

internal suspend fun saveDiveNotes(
    fragment: EditNameAndNotesFragment,
    notes: MutableState<String?>,
) {
    fragment.viewModel.getCurrentDetail()?.let { current ->
        fragment.viewModel.setDetail(
            current.copy(notes = notes.value),
        )
    }
}
