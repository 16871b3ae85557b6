package app.carousel2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Suspending function that resets the provided [showOverlay] state to false after a delay of 1000ms.
 *
 * @param showOverlay A [MutableState] boolean value representing whether the overlay should be shown.
 */
suspend fun resetStateAfterDelay(showOverlay: MutableState<Boolean>) {
    delay(1000L)
    // Not reached if the coroutine is cancelled during the delay, so the overlay then stays shown.
    showOverlay.value = false
}
