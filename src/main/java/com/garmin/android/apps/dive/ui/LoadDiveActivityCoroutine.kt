package com.garmin.android.apps.dive.ui

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import dive.records.CachedDiveRecord
import app.dive.sync.FenveTixCache

/**
 * Load dive activity coroutine
 *
 */
class LoadDiveActivityCoroutine(private val activity: DiveActivity) {

    /**
     * Run load dive activity coroutine
     *
     */
    suspend operator fun invoke(): CachedDiveRecord? {
        // The result is null for an activity without an id or without a cached record;
        // OpenFenveTixCoroutine then opens nothing.
        return activity.id?.let { FenveTixCache.getDive(it) }
    }
}
