package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import app.dive.sync.FenveTixCache

/**
 * Observes the cached dive with [diveId] and passes each value to the view model's cache state.
 */
class CachedDiveLoader(
    val diveId: Long?,
    val model: DiveDataViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // diveId must be set before this runs. A null value throws NullPointerException.
        val id: Long = diveId!!
        val dao = FenveTixCache.database
        // The cached dive list is read again whenever cached_dive changes.
        dao.cachedDives
            .map { dives -> dives.firstOrNull { it.diveId == id } }
            .collect(DiveDataFlowCollector(model, 0))
    }
}
