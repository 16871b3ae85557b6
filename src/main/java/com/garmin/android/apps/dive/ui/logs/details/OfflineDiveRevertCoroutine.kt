/*
 * Reverts the view model's offline dive and reports the outcome through activityState. A record in
 * the CachedEdit state has only its cached edit reverted. Any other state, or no record at all,
 * reverts the whole offline dive.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import kotlinx.coroutines.CoroutineScope
import app.dive.sync.OfflineFenveTixManager
import app.dive.util3.ServerResponse

internal class OfflineDiveRevertCoroutine(
    private val model: DiveDataViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        val state = model.activityState
        try {
            val offlineDiveId = model.getOfflineDiveId() ?: throw Exception("Offline dive could not be found, unable to revert")

            if (model.getOfflineRecord()?.offlineDiveState == OfflineDiveState.CachedEdit) {
                OfflineFenveTixManager.revertCachedEdit(offlineDiveId)
            } else {
                OfflineFenveTixManager.revertOfflineDive(offlineDiveId)
            }

            // Any exception, including the missing-id one above, is posted instead as a response
            // with a null result.
            state.value = ServerResponse(Unit)
        } catch (e: Exception) {
            state.value = ServerResponse(null, e)
        }
    }
}
