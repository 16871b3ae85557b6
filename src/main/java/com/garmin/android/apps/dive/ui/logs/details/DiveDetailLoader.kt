package com.garmin.android.apps.dive.ui.logs.details

import app.database.queries.FenveTixNotifier
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

/**
 * Reloads an offline dive, or loads the details of an online dive again from the server and
 * broadcasts them, then reports success or the error through the view model's fit state.
 */
class DiveDetailLoader(
    private val viewModel: DiveDataViewModel,
    private val connectCalories: Boolean,
    private val connectPower: Boolean,
) {
    suspend fun load() {
        try {
            val offlineId = viewModel.getOfflineDiveId()
            // Offline dives reload from the cache and the offline store. The online path needs the
            // current detail and its id, and error() sends a missing one into fitState.
            if (offlineId != null) {
                viewModel.restartFetches()
            } else {
                val diveDetail = viewModel.diveStateFlow.value?.result?.diveDetail ?: error("Detail cannot be null")
                val diveId = diveDetail.id ?: error("Id cannot be null")
                val updated = DiveActivityApi.getDetail(diveId) ?: error("Detail cannot be null")
                // Every dive list and cache takes the reloaded detail.
                FenveTixNotifier.notifyDiveUpdated(updated)
            }
            viewModel.fitState.value = ServerResponse(Unit)
        } catch (e: Exception) {
            viewModel.fitState.value = ServerResponse(error = e)
        }
    }
}
