package app.certification.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Scrolls the given [scrollState] to the very end (maxValue) if the cursor is collapsed
 * and at the end of the text in [textFieldState].
 */
suspend fun ScrollToEndEffect(
    scrollState: ScrollState,
    textFieldState: MutableState<TextFieldValue>
) {
        val sel = textFieldState.value.selection
        // Follows the text only when the caret sits at the end with no selection; editing mid-text
        // leaves scrolling alone.
        if (sel.collapsed && sel.end == textFieldState.value.text.length) {
            scrollState.scrollTo(scrollState.maxValue)
        }
}
