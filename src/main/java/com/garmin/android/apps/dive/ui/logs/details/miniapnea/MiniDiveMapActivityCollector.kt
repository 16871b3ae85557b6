/*
 * Suspending body that collects the activity view model's dive state flow into an
 * ExploreFlowCollector2 built from the activity and 5, suspending while collection runs; the scope
 * argument is unused.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2
import kotlinx.coroutines.CoroutineScope

internal class MiniDiveMapActivityCollector(
    private val activity: MiniDiveMapActivity,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.diveStateSource.collect(ExploreFlowCollector2(activity, 5))
    }
}
