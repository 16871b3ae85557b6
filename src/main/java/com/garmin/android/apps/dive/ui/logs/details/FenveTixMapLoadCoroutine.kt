package com.garmin.android.apps.dive.ui.logs.details

/**
 * Runs loadHeatmap for this activity and message index in a scope of its own, and returns once it
 * has finished.
 */
suspend fun FenveTixMapLoadCoroutine(activityId: Long, messageIndex: Long, mainThreadViewModel: FenveTixMapActivityViewModel) {
    kotlinx.coroutines.supervisorScope { mainThreadViewModel.loadHeatmap(activityId, messageIndex) }
}
