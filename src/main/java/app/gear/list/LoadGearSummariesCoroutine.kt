/*
 * Loads the gear list into the view model, reusing the cached gears on a device scan and otherwise
 * fetching summaries and prepending dive devices when no filter is set. The combined list is
 * cached in viewModel.gears and posted; failures go to summariesState instead.
 */
package app.gear.list

import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException

suspend fun loadGearSummaries(
    forDeviceScan: Boolean,
    viewModel: GearListViewModel,
) {
    try {
        val cachedGears = viewModel.gears
        val finalSummaries =
            if (forDeviceScan && cachedGears != null) {
                cachedGears
            } else {
                val summaries = GearApi.getGearSummaries(viewModel.filter)
                val diveAndGearSummaries =
                    if (viewModel.filter.isFilterApplied()) {
                        emptyList()
                    } else {
                        GearListViewModel.loadDiveDevices(viewModel, summaries, forDeviceScan)
                    }
                (diveAndGearSummaries + summaries).distinct()
            }
        val updatedSummaries = finalSummaries
        viewModel.gears = updatedSummaries
        viewModel.postSummaries(updatedSummaries)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.error2("GearListViewModel", "Failed to load gear: ${e.message}", null)
        viewModel.summariesState.postValue(ServerResponse(error = e))
    }
}
