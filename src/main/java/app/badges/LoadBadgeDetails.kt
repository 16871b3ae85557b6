/*
 * Fetches one badge's details from the server and publishes them, wrapped in a ServerResponse, to
 * the view model's detail state.
 */
package app.badges

import app.dive.util3.ServerResponse
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gc.api.GcBadgeApi
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsViewModel

suspend fun LoadBadgeDetails(badgeId: Int, viewModel: BadgeDetailsViewModel) {
    try {
        val detailState = viewModel.detailState
        detailState.value = ServerResponse(GcBadgeApi.getBadgeDetails(badgeId))
    } catch (exception0: Exception) {
        // A failed fetch is only logged, so the detail state keeps its previous value and the
        // caller sees no exception.
        ConstantMappers.logError("Failed to get badge details: ", exception0, "BadgeDetailsViewModel", null)
    }
}
