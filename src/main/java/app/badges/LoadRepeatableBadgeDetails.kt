/*
 * Fetches the details of a repeatable badge for a badge key and level and stores the outcome in
 * the view model's repeatable state.
 */
package app.badges

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gc.api.GcBadgeApi
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsViewModel

suspend fun LoadRepeatableBadgeDetails(viewModel: BadgeDetailsViewModel, gcBadgeKey: String, badgeLevel: Int) {
    try {
        val repeatableState = viewModel.repeatableState
        val repeatable = GcBadgeApi.getRepeatable(gcBadgeKey, badgeLevel)
        repeatableState.value = ServerResponse(repeatable)
    } catch (exception0: Exception) {
        val repeatableState = viewModel.repeatableState
        // Unlike LoadBadgeDetails, a failure also writes to the state, using the value
        // ConstantMappers.createResult builds from the exception, and then logs a warning; nothing
        // is rethrown.
        repeatableState.value = ConstantMappers.createResult(null, exception0, false, 29, repeatableState)
        AppLogger.warn2("BadgeDetailsViewModel", "Failed to get repeatable badge details: $exception0", null)
    }
}
