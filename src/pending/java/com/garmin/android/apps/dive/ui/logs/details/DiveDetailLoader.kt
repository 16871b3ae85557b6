package com.garmin.android.apps.dive.ui.logs.details

import app.gear.list.GearBroadcastReceiver
import kotlinx.coroutines.launch
import resource.errorResource
import app.dive.sync.OfflineFenveTixManager
import util.DiveDetailUpdater
import app.dive.util3.ServerResponse

/**
 * Reloads an offline dive, or updates the details of an online dive and broadcasts them,
 * then reports success or the error through the view model's fit state.
 */
class DiveDetailLoader(
    private val viewModel: DiveDataViewModel,
    private val connectCalories: Boolean,
    private val connectPower: Boolean,
) {
    suspend fun load() {
        try {
            val offlineId = viewModel.getOfflineDiveId()
            // Offline dives reload by offline id. The online path needs the current detail and its
            // id, and error() sends a missing one into fitState.
            if (offlineId != null) {
                OfflineFenveTixManager.loadOnline(offlineId)
            } else {
                val diveDetail = viewModel.diveStateFlow.value?.result?.diveDetail ?: error("Detail cannot be null")
                val diveId = diveDetail.id ?: error("Id cannot be null")
                val startTime = diveDetail.startTime
                val diveTags = diveDetail.diveTags
                // join makes the broadcast wait for the update. Cancelling the caller ends the
                // wait with an exception, which is caught below, but the job launched in the
                // updater's scope keeps running.
                DiveDetailUpdater.scope.launch {
                    DiveDetailUpdater.updateDetail(diveId, startTime, connectCalories, connectPower, diveTags)
                }.join()
                GearBroadcastReceiver.broadcastDiveUpdate(diveDetail, null)
            }
            viewModel.fitState.value = ServerResponse(Unit)
        } catch (e: Exception) {
            viewModel.fitState.value = errorResource(exception = e)
        }
    }
}
