package app.certification.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState

/**
 * Animates the given [scrollState] to the position held in [floatState];
 * a value of -1 means there is nothing to scroll to.
 */
suspend fun ScrollToFloatIndexEffect(
    scrollState: ScrollState,
    floatState: MutableFloatState
) {
    if (floatState.floatValue != -1f) {
        // toInt truncates toward zero, so 12.9f scrolls to pixel 12.
        val index = floatState.floatValue.toInt()
        scrollState.animateScrollTo(index)
    }
}
