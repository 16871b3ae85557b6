/*
 * Shows the note text under a localized title header, with both stacked in a column aligned to the
 * top and start.
 */
package certifications.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import ui.components.HeaderRow

@Composable
fun NoteTextContent(text: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderRow(text = stringResource(id = R.string.note_text_title))
        // The full text is passed on unchanged to the expandable display box.
        ExpandableNotesTextDisplayBox(text = text)
    }
}
