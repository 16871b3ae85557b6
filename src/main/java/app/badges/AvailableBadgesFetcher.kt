package app.badges

import com.garmin.android.apps.dive.network.gc.api.GcBadgeApi
import com.garmin.android.apps.dive.ui.profile.badges.BadgeListViewModel
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Helper class to fetch available badges.
 */
internal class AvailableBadgesFetcher(private val viewModel: BadgeListViewModel) {

    /**
     * Fetches available badges from the network and updates the list state.
     * On failure, publishes the error to the UI state.
     */
    suspend operator fun invoke() {
        try {
            // A null response is stored as an empty list, so the list state never becomes null.
            viewModel.listState.value = GcBadgeApi.getAvailableBadges() ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.warn2("BadgeListViewModel", "Failed to get available badges: $e", null)
            // The list state keeps its previous value, and only the UI state gets the error.
            viewModel.uiState.value = ServerResponse(error = e)
        }
    }
}
