/*
 * Reports a badge as viewed to the server, then records it as earned in the local repository.
 */
package app.badges

import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gc.api.GcBadgeApi
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsViewModel

suspend fun MarkBadgeViewed(badgeId: Int, viewModel: BadgeDetailsViewModel) {
    try {
        GcBadgeApi.putViewed(badgeId)
        // Runs only if putViewed returns normally; if it throws, the repository is left unchanged
        // and the error is only logged.
        BadgeRepository.markBadgeEarned(badgeId)
    } catch (exception0: Exception) {
        ConstantMappers.logError("Failed to set badge as viewed: ", exception0, "BadgeDetailsViewModel", null)
    }
}
