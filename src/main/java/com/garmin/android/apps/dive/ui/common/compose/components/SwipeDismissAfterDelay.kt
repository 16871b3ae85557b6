/*
 * Waits delayMillis, reports the item through onDismiss, and when resetAfter is true resets the
 * swipe state and marks the item hidden.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun <T> SwipeDismissAfterDelay(
    delayMillis: Int,
    onDismiss: (T) -> Unit,
    item: T,
    resetAfter: Boolean,
    swipeState: SwipeToDismissBoxState,
    visibleState: MutableState<Boolean>
) {
    // Returns at once when the item is hidden, so a call after a reset does not dismiss it again.
    if (!visibleState.value) return
    // Cancelling the caller's coroutine here skips onDismiss.
    delay(delayMillis.toLong())
    onDismiss(item)

    if (resetAfter) {
        swipeState.reset()
        visibleState.value = false
    }
}
