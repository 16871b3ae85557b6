package app.explore.report

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Suspends until the scroll finishes, so it must be called from a coroutine.
 */
suspend fun ScrollToEndEffect(
    scrollState: ScrollState,
    selectionState: MutableState<TextFieldValue>
) {

    val value = selectionState.value
    val textLength = selectionState.value.text.length

    // Scroll to the bottom only while the caret sits collapsed at the end of the text.

    if (value.selection.collapsed && value.selection.end == textLength) {

        // maxValue is the last scroll offset, which keeps the end of the text in view.
        scrollState.scrollTo(scrollState.maxValue)
    }
}
