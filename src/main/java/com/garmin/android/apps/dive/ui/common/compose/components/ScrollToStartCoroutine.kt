/*
 * Plays a scroll nudge on a shared ScrollState as a suspend function object that a caller launches
 * with a CoroutineScope. It sets a Boolean state to false once the nudge ends.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.lifecycle3.UnitConversions

/** Animates a short scroll away from the start and back, then resets the flag. */
class ScrollToStartCoroutine(
    private val scrollState: ScrollState,
    private val context: Context,
    private val flagState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Converts 25 dp to pixels for this context's screen density.
        val offset = UnitConversions.dpToPx(25, context)
        // Each animateScrollTo suspends until it finishes. The 500 ms move out therefore completes
        // before the 250 ms return starts, about 750 ms in all.
        scrollState.animateScrollTo(offset, tween(durationMillis = 500))
        scrollState.animateScrollTo(0, tween(durationMillis = 250))
        // Runs only after both animations finish. If the coroutine is cancelled midway, the flag
        // keeps its value.
        flagState.value = false
    }
}
