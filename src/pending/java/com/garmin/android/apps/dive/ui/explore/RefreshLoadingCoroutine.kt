package com.garmin.android.apps.dive.ui.explore

import kotlinx.coroutines.joinAll

internal suspend fun ExploreViewModel.refreshLoadingCoroutine() {
    loadingState.value = true

    // The nearby search is only awaited while there are no query results yet.
    val searchNearbyJob = if (queryState.value?.result != null) null else nearbySearchJob
    // joinAll waits for each job to finish, whether normally, by failure or by cancellation.
    joinAll(
        *listOfNotNull(
            searchNearbyJob,
            textSearchJob,
            suggestionJob,
            null
        ).toTypedArray()
    )

    loadingState.value = false
}
