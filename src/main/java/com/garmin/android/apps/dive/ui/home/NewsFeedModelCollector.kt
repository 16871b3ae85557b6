/*
 * Collects the view model's combined feed and hands each HeaderFlowData value to a
 * NewsFeedStateCollector.
 */
package com.garmin.android.apps.dive.ui.home

import kotlinx.coroutines.flow.collectLatest

class NewsFeedModelCollector(private val newsFeedViewModel: NewsFeedViewModel) {
    suspend fun collect() {
        // collectLatest cancels a still-running handler call when a newer feed value arrives.
        newsFeedViewModel.combinedFeed.collectLatest(
            NewsFeedStateCollector(newsFeedViewModel, null) as suspend (HeaderFlowData) -> Unit
        )
    }
}
