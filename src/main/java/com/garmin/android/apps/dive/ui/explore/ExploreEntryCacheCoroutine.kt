/*
 * Under searchMutex, stores a converted history record by uuid and reapplies filters, but only
 * when that uuid isn't cached yet.
 */
package com.garmin.android.apps.dive.ui.explore

import app.explore.model.PoiHistoryRecord
import kotlinx.coroutines.sync.withLock

public suspend fun ExploreViewModel.cacheEntry(entry: PoiHistoryRecord) {
    searchMutex.withLock {
        if (true != sitesById.containsKey(entry.uuid)) {
            sitesById.put(entry.uuid, entry.toThinPelsaLin())
            applyFilters()
        }
    }
}
