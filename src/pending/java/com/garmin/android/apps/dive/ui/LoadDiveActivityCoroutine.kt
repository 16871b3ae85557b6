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
        // The result may be null; OpenFenveTixCoroutine then opens nothing.
        return FenveTixCache.deleteDive(activity.id)
    }
}
