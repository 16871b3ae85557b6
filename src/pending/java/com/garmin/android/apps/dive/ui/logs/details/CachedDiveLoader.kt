package com.garmin.android.apps.dive.ui.logs.details

import androidx.room.coroutines.createFlow
import app.database3.CachedDiveQuery
import kotlinx.coroutines.CoroutineScope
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
        val dao = FenveTixCache.cachedDiveDao
        // Naming the table makes Room re-run the query whenever cached_dive changes.
        val tables = arrayOf("cached_dive")
        val flow = createFlow(dao.db, false, tables, CachedDiveQuery(id, dao, 0))
        flow.collect(DiveDataFlowCollector(model, 0))
    }
}
