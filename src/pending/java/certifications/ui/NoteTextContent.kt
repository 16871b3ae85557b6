package certifications.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

/**
 * Puts the note header above an expandable box that holds the text unchanged. Used as
 * AnimatedVisibility content.
 */
class NoteTextContent(
    private val text: String
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun AnimatedVisibilityScope.invoke() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        HeaderRow( title = stringResource(id = R.string.note_text_title),
        )
        ExpandableNotesTextDisplayBox(text = text)


    }
}


}
