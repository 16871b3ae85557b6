package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util3.DiveApiUtil
import logging.logError
import kotlin.coroutines.cancellation.CancellationException
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailLoader

suspend fun FetchDiveDetailCoroutine(model: DiveShareStatsViewModel, diveId: Long) {
    // Any exception other than cancellation from loading or from updateStats is logged and
    // swallowed, so the caller never sees it.
    try {
        val detail = app.dive.util3.DiveApiUtil.loadDiveDetail(diveId, DiveApiUtil.IdType.Dive)
        model.updateStats(detail)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logError(
            "There was an error fetching the dive detail for share stats activity.",
            e.message,
            "DiveShareStatsViewModel",
            null,
        )
    }
}
