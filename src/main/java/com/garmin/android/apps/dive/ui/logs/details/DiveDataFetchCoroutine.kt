package com.garmin.android.apps.dive.ui.logs.details

import app.dive.sync.FenveTixCache

internal class DiveDataFetchCoroutine(
    private val diveId: Long
) {

    /**
     * Deletes this dive id from FenveTixCache and returns the call's result.
     */
    suspend fun run() = FenveTixCache.removeDive(diveId)
}
