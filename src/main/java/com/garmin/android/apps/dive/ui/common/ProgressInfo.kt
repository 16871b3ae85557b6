package com.garmin.android.apps.dive.ui.common

/**
 * Pairs a progress state with an optional percentage.
 */
data class ProgressInfo(
    val state: ProgressState,
    val percentage: Float?
) {
    override fun toString(): String = "Progress(state=$state, percentage=$percentage)"
}
