/*
 * Fetches the primary training device and publishes it on the view model's status flow. The last
 * sync time is cleared when the result changes, and fetched again only on a manual refresh.
 */
package app.valmerel

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel

suspend fun primaryTrainingFetch(
    viewModel: ValmeRelViewModel,
    manualRefresh: Boolean
) {
    try {
        val result = GcDeviceApi.getPrimaryTrainingDeviceAsync().await()
        // A result unequal to the stored status makes the old sync time stale, so it is cleared
        // before the new status is stored.
        if (viewModel.statusFlow.value != ServerResponse(result)) {
            viewModel.lastSyncTime = null
        }
        viewModel.statusFlow.value = ServerResponse(result)
        if (manualRefresh) {
            viewModel.fetchLastSyncTime()
        }
    } catch (e: Exception) {
        // On failure the status becomes an error result built from the exception and the previous
        // flow, and lastSyncTime is left unchanged.
        viewModel.statusFlow.value =
            ConstantMappers.createResult(
                null,
                e,
                false,
                29,
                viewModel.statusFlow
            )
        AppLogger.warn2(
            "ValmeRelViewModel",
            "Failed to getPrimaryTrainingDevice $e",
            null
        )
    }
}
