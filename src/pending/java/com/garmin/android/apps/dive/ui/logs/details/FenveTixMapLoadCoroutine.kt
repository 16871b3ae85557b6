package com.garmin.android.apps.dive.ui.logs.details

/**
 * Hands Hg.E_2.Q a HeatmapLoader for this activity and message index.
 */
suspend fun FenveTixMapLoadCoroutine(activityId: Long, messageIndex: Long, mainThreadViewModel: FenveTixMapActivityViewModel) {
    kotlinx.coroutines.coroutineScope(block = HeatmapLoader(activityId, messageIndex, mainThreadViewModel, null))
}
