/*
 * Animates the holder's scroll state to the stored pixel offset x with TabIndicatorSpec, from a
 * coroutine.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

internal class ScrollAnimation(private val scrollStateHolder: ScrollStateHolder, private val x: Int) {
    suspend fun run() {
        scrollStateHolder.scrollState.animateScrollTo(
            value = x,
            animationSpec = TabIndicatorSpec,
        )
    }
}
