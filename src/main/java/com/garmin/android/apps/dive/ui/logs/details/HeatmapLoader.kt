/*
 * Fetches the heatmap for one tank sensor of an activity, publishes it as a complete response on
 * the view model's state, then caches it by sensor id. Any other failure is logged and published
 * as an error response.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import kotlin.concurrent.withLock
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FenveTixMapActivityViewModel.loadHeatmap(activityId: Long, sensorId: Long) {
    try {
        val heatmap = DiveActivityApi.getHeatmap(activityId, sensorId)
        state.value = ServerResponse(heatmap, isComplete = true)

        // The cache write is guarded by the view model's lock and happens after the state is
        // published.
        lock.withLock {
            cache[sensorId] = heatmap
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        AppLogger.warn("FenveTixMapActivityViewModel", "Failed to fetch heatmap for specific tank sensor", null)
        state.value = ServerResponse(null, ex)
    }
}
