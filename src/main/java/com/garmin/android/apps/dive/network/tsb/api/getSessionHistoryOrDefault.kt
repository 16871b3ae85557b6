/*
 * Returns the session file history kept on the shared TsbLocationTracker singleton. It creates the
 * singleton on first use and fills its recentLocations once from an embedded JSON listing; later
 * calls return the stored list without decoding again.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import kotlinx.serialization.builtins.ListSerializer
import app.flow.Providers
import app.dive.util3.TsbLocationTracker

// Returns the cached file history, filling it from a fixed sample listing on first use.
fun getSessionHistoryOrDefault(): List<TsbFile> {
    // The second null test inside the lock stops two racing threads from each creating a tracker.
    if (TsbLocationTracker.instance == null) {
        synchronized(TsbLocationTracker::class.java) {
            if (TsbLocationTracker.instance == null) {
                TsbLocationTracker.instance = TsbLocationTracker()
            }
        }
    }
    val locationTracker: TsbLocationTracker = TsbLocationTracker.instance!!
    var fileHistory: List<TsbFile>? = locationTracker.recentLocations

    // Only a null history triggers seeding; an empty stored list is returned as it is.
    if (fileHistory == null) {
        val history = mutableListOf<TsbFile>().apply {
            val files = Providers.json.decodeFromString(
                ListSerializer(TsbFile.serializer()), """[
{ "name":"2021-10-01-16-30-59.FIT", "type":"file", "mtime":"Fri, 01 Oct 2021 16:46:44 GMT", "size":18909 },
{ "name":"2021-10-01-17-09-11.FIT", "type":"file", "mtime":"Wed, 01 Dec 2021 17:09:10 GMT", "size":138 },
{ "name":"2021-10-01-17-11-06.FIT", "type":"file", "mtime":"Tue, 30 Nov 2021 17:11:06 GMT", "size":138 },
{ "name":"2021-10-01-17-15-45.FIT", "type":"file", "mtime":"Fri, 01 Oct 2021 17:15:44 GMT", "size":138 },
{ "name":"2021-10-01-17-18-03.FIT", "type":"file", "mtime":"Fri, 01 Oct 2021 17:18:02 GMT", "size":138 }
]"""
            )
            addAll(files)
        }

        locationTracker.recentLocations = history
        // The caller gets a fresh copy, while the tracker keeps the mutable list built above.
        fileHistory = history.toList()
    }
    return fileHistory
}
