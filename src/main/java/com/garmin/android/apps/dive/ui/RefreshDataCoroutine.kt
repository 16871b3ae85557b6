package com.garmin.android.apps.dive.ui

import app.dive.sync.DiveRecordsHolder

/**
 * Refresh data coroutine
 *
 */
class RefreshDataCoroutine {
    /**
     * Run refresh data coroutine
     *
     */
    suspend operator fun invoke() {
        // Refresh data in repository
        val repository = DiveRecordsHolder.repository
        // Suspends on the caller's context; there is no dispatcher switch here.
        repository.collectUnsynced()
    }
}
