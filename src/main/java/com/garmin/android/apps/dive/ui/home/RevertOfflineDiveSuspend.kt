/*
 * Reverts an offline dive by id, posting an empty ServerResponse to notices on success or one
 * carrying the error on failure.
 */
package com.garmin.android.apps.dive.ui.home

import app.dive.sync.OfflineFenveTixManager
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse

suspend fun revertOfflineDive(
    id: Long,
    viewModel: NewsFeedViewModel
) {
    try {
        val offlineDive = OfflineFenveTixManager.findRecordById(id)
        // A missing record takes the same log-and-post error path.
        if (offlineDive == null) {
            throw Exception("Offline dive could not be found, unable to revert")
        }
        OfflineFenveTixManager.revertOfflineDive(id)
        viewModel.notices.postValue(ServerResponse())
    } catch (e: Exception) {
        AppLogger.warn("NewsFeedViewModel", "Error reverting offline dive $id: ${e.message}", null)
        viewModel.notices.postValue(ServerResponse(error = e))
    }
}
