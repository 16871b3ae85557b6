package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.CoroutineScope

/**
 * Collects [DiveShareStatsViewModel.statsState] into a [StatsFlowCollector].
 */
class ShareStatsCollector(
    val model: DiveShareStatsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = model.statsState
        val collector = StatsFlowCollector(model)
        // This suspends for as long as statsState emits, until the calling scope is cancelled.
        flow.collect(collector)
    }
}
