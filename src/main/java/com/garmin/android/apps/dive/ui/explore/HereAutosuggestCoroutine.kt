/*
 * Fetches address autosuggestions for a query near a location and wraps them in a ServerResponse,
 * turning failures into an error response.
 */
package com.garmin.android.apps.dive.ui.explore

import android.content.Context

import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.network.here.HereResult
import com.garmin.android.apps.dive.util.data.Location

import app.dive.util3.ServerResponse

import kotlinx.coroutines.coroutineScope

import java.util.concurrent.CancellationException

internal suspend fun ExploreViewModel.hereAutosuggestCoroutine(
    context: Context,
    query: String,
    location: Location
): ServerResponse<List<AutosuggestResult>> {
    return try {
        val data: HereResult? = coroutineScope {
            hereSearchLock.autosuggest(query, context, location)
        }
        // Items without an address are dropped, and a null result or null item list gives an empty
        // list.
        val result = data?.items?.filter { it.address != null } ?: listOf()

        ServerResponse(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ServerResponse(error = e)
    }
}
