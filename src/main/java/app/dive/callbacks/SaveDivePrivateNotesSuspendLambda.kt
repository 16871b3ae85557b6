/*
 * Saves edited private notes onto the dive detail, or onto that apnea dive's notes through
 * updateApneaDive when an apnea dive is given. Nothing is saved when the view model has no current
 * detail, even if an apnea dive is passed.
 */
package app.dive.callbacks

import androidx.compose.runtime.MutableState
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.divelogs.EditNameAndNotesFragment

internal suspend fun saveDivePrivateNotes(
    fragment: EditNameAndNotesFragment,
    miniDive: ApneaDive?,
    notes: MutableState<String?>,
) {
    fragment.viewModel.getCurrentDetail()?.let { detail ->
        if (miniDive == null) {
            fragment.viewModel.setDetail(
                detail.copy(privateNotes = notes.value),
            )
        } else {
            fragment.viewModel.updateApneaDive(
                miniDive.copy(notes = notes.value),
            )
        }
    }
}
