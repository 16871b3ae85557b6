/*
 * Stores an activity's time-in-heart-rate-zones in the view model's zones state. Cancellation is
 * rethrown so the coroutine still stops, while any other failure, including a null id, is only
 * logged.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import app.remoteconfig.ConstantMappers
import kotlin.coroutines.cancellation.CancellationException
import com.garmin.android.apps.dive.network.gc.api.GcActivityApi

suspend fun fetchHeartRateZones(viewModel: HeartRateZonesViewModel, activityId: Long?) {
    try {
        viewModel.zonesState.value = GcActivityApi.getTimeInHRZones(activityId!!)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ConstantMappers.logError("Failed to fetch heart rate zones: ", e, "HeartRateZonesViewModel" , null);
    }
}
