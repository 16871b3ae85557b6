/*
 * Loads the latest dive activity into the view model's state, and falls back to the first offline
 * record when the server request fails.
 */
package app.readiness2

import app.dive.sync.OfflineFenveTixManager
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsViewModel

internal suspend fun recentDiveLoadCoroutine(viewModel: ReadinessDetailsViewModel) {
    try {
        val mutableState = viewModel.mutableState
        // Asks for page 0 with a single result; a null response or an empty list stores null in
        // the state.
        val activities = DiveActivityApi.getSummary(requestedPage = 0, resultsPerPage = 1).await()
        val diveActivity = activities?.diveActivities?.firstOrNull()
        mutableState.value = diveActivity
    } catch (e: Exception) {
        ConstantMappers.logError(
            "Failed to get most recent dive in the ReadinessDetailsViewModel: ", e,
            "ReadinessDetailsViewModel", null)
        // On any failure, reads at most one offline record; with none, the state keeps its earlier
        // value.
        val list = OfflineFenveTixManager.firstRecords(1)
        if (!list.isNullOrEmpty()) {
            val offlineDiveDetailRecord = list.firstOrNull()
            offlineDiveDetailRecord?.let {
                viewModel.mutableState.value = offlineDiveDetailRecord.effectiveDetail().asActivity()
            }
        }
    }
}
