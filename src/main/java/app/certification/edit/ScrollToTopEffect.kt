package app.certification.edit

import androidx.compose.foundation.ScrollState

/**
 * Scrolls the given [state] to position 0 (top of content).
 */
suspend fun ScrollToTopEffect(state: ScrollState) {
    // Jumps to the top at once, without animation, and suspends, so it must be called from a
    // coroutine.
    state.scrollTo(0)
}
