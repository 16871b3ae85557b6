package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.CoroutineScope

/**
 * Collects [DiveShareStatsViewModel.statsDiveState] into a [StatsFlowCollector].
 */
class ShareStatsCollector(
    val model: DiveShareStatsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = model.statsDiveState
        val collector = StatsFlowCollector(model)
        // This suspends for as long as statsDiveState emits, until the calling scope is cancelled.
        flow.collect(collector)
    }
}
