package app.badges

import logging.logError
import com.garmin.android.apps.dive.ui.profile.badges.BadgeListViewModel
import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Helper class to fetch earned badges for the current user.
 */
internal class BadgesFetcher(private val viewModel: BadgeListViewModel) {

    /**
     * Refreshes the badges held by [BadgeRepository].
     * On failure, publishes the error to the UI state.
     */
    suspend operator fun invoke() {
        try {
            BadgeRepository.refreshEarnedBadges()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError("Failed to get badges: ", e, "BadgeListViewModel", null)
            // Replaces the whole UI state with one that carries only this error.
            viewModel.uiState.value = ServerResponse(error = e)
        }
    }
}
