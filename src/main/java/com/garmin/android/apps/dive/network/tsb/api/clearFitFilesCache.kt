package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import app.dive.util3.TsbLocationTracker

suspend fun clearFitFilesCache(files: List<TsbFile>) {
    // Lazily create the shared tracker instance
    if (TsbLocationTracker.instance == null) {
        synchronized(TsbLocationTracker::class.java) {
            if (TsbLocationTracker.instance == null) {
                TsbLocationTracker.instance = TsbLocationTracker()
            }
        }
    }
    val tracker = TsbLocationTracker.instance!!
    // Entries match by name, not identity; the name list is rebuilt for each entry
    // checked.
    tracker.recentLocations?.removeAll { file ->
        file.name in files.map { fh -> fh.name }
    }
}
