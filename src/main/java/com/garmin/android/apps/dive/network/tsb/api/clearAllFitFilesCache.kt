/*
 * Empties the shared tracker's recentLocations list, creating the tracker first when none exists.
 */
package com.garmin.android.apps.dive.network.tsb.api

import app.dive.util3.TsbLocationTracker

suspend fun clearAllFitFilesCache() {
    // Lazily create the shared tracker instance
    if (TsbLocationTracker.instance == null) {
        synchronized(TsbLocationTracker::class.java) {
            if (TsbLocationTracker.instance == null) {
                TsbLocationTracker.instance = TsbLocationTracker()
            }
        }
    }
    val tracker = TsbLocationTracker.instance!!
    // When the list is null nothing happens; otherwise it is emptied in place.
    tracker.recentLocations?.clear()
}
