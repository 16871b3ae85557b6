/*
 * Loads every certification from GearApi, filters it, and hands the filtered list to the view
 * model. Progress is reported through the view model's searchQuery state. Any exception is turned
 * into a result built from it, stored in that state, and logged as a warning.
 */
package certifications.ui

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsViewModel
import com.garmin.android.apps.dive.ui.profile.certifications.filter.CertificationFilters
import app.remoteconfig.ConstantMappers

class FetchAllCertsContinuation(
    private val viewModel: AllDiverCertificationsViewModel,
) {
    suspend fun run() {
        val state = viewModel.searchQuery
        try {
            val allDivers = GearApi.getCerts()
            val result = CertificationFilters.filterCertifications(allDivers)
            viewModel.syncCertifications(result)
            // Completion is published only after syncCertifications returns, so observers see a
            // complete response once the data is in place.
            state.value = ServerResponse(isComplete = true)
        } catch (e: Exception) {
            state.value = ConstantMappers.createResult(null, e, false, 29, state)
            AppLogger.warn2("AllDiverCertificationsViewModel", "Failed to fetch all certs $e", null)
        }
    }
}
