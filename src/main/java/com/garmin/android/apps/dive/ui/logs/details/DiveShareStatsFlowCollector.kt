/*
 * Suspends while collecting the model's dive-profile-enabled flow into an ExploreFlowCollector2
 * built with the model and the value 3, until the flow ends or the caller is cancelled.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2

internal class DiveShareStatsFlowCollector(private val model: DiveShareStatsViewModel) {
    suspend fun run() {
        model.isDiveProfileEnabledState.collect(
            ExploreFlowCollector2(
                model,
                3
            )
        )
    }
}
