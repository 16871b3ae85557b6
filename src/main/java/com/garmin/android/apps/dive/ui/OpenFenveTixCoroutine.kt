/*
 * Opens the dive detail screen for an activity: it loads the cached dive record on
 * Dispatchers.Default, then, back in the caller's context, starts the detail intent from
 * mainActivity only when a record was found.
 */
package com.garmin.android.apps.dive.ui

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import app.dive.helpers.DiveHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Open dive log coroutine
 *
 */
class OpenFenveTixCoroutine(val activity: DiveActivity, val mainActivity: MainActivity) {

    /**
     * Run open dive log coroutine
     *
     */
    suspend operator fun invoke() {
        // Load the activity
        val diveRecord = withContext(Dispatchers.Default) {
            val iLoadDiveActivityCoroutine = LoadDiveActivityCoroutine(activity)
            return@withContext iLoadDiveActivityCoroutine.invoke()
        }

        // A null record, meaning no id or no cached dive, leaves the current screen unchanged.
        if (diveRecord != null) {
            // Create intent and start activity
            val intent = DiveHelpers.createDiveDetailIntent(
                mainActivity,
                diveRecord.detail,
                null
            )
            mainActivity.startActivity(intent)
        }
    }
}
