/*
 * Runs as a coroutine body that collects the activity's dive detail state, handing each emission
 * to a MiniDiveEventCollector built for the activity, and suspends until the flow completes or the
 * coroutine is cancelled.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import kotlinx.coroutines.CoroutineScope

class CollectApneaStateContinuation(
    val activity: MiniFenveTixActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.diveDataViewModel.diveDetailState.collect(
            MiniDiveEventCollector(
                activity,
                0
            )
        )
    }
}
