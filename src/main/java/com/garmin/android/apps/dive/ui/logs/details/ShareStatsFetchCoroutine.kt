package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.coroutineScope

/**
 * Loads the dive detail into the model inside a child scope. Errors other than cancellation are
 * logged, not thrown.
 */
suspend fun ShareStatsFetchCoroutine(model: DiveShareStatsViewModel, diveId: Long) {
    coroutineScope {
        FetchDiveDetailCoroutine(model, diveId)
    }
}
