/*
 * Saves a privacy level and reports progress through the view model's privacyFlow. run first
 * publishes an empty response, then either updates badge privacy or sets an activity's privacy and
 * notifies listeners. On success it publishes a completed response; on failure it logs the error
 * and publishes an error response. Cancellation is rethrown, so no error response is published for
 * it.
 */
package com.garmin.android.apps.dive.ui.divelogs

import app.badges.BadgeRepository
import com.garmin.android.apps.dive.network.gcs.api.ActivityApi
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.PrivacyTypeKey
import app.remoteconfig.ConstantMappers
import app.database.queries.FenveTixNotifier
import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException

class PrivacySaveCoroutine(
    private val viewModel: EditPrivacyViewModel,
    private val activityId: Long?,
    private val privacyKey: PrivacyTypeKey,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun run() {
        val privacyFlow = viewModel.privacyFlow
        try {
            // This response, with neither a completion nor an error, is set before any work
            // starts.
            privacyFlow.value = ServerResponse<Unit>()
            // A null activityId means the privacy being saved is the badge privacy, not an
            // activity's.
            if (activityId == null) {
                BadgeRepository.updatePrivacy(privacyKey)
            } else {
                ActivityApi.setPrivacyAsync(privacyKey, activityId)
                // The notifier runs only if setPrivacyAsync returns without throwing.
                FenveTixNotifier.notifyPrivacyChanged(activityId, privacyKey)
            }
            privacyFlow.value = ServerResponse<Unit>(isComplete = true)
        } catch (e: CancellationException) {
            // Rethrowing lets the coroutine stop, instead of reporting cancellation as a failed
            // save.
            throw e
        } catch (t: Exception) {
            // Any other exception, including one from the notifier, becomes an error response.
            ConstantMappers.logError("Failed to save privacy ", t, "EditPrivacyViewModel", null)
            privacyFlow.value = ServerResponse<Unit>(error = t)
        }
    }
}
