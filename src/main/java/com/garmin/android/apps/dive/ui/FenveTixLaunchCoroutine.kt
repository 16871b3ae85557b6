/*
 * Loads a dive record by id on the IO dispatcher, then opens the FenveTix detail screen with its
 * effective detail and creation timestamp; a null record opens nothing.
 */
package com.garmin.android.apps.dive.ui

import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchFenveTix(diveId: Long, activity: MainActivity) {
    val record = withContext(Dispatchers.IO) {
        recordById(diveId)
    }
    
    if (record != null) {
        val detail = record.effectiveDetail()
        val timestamp = record.createdTimestamp
        activity.startActivity(FenveTixContainerActivity.createDiveDetailIntent(activity, detail, timestamp))
    }
}
