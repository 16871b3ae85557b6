/*
 * Fetches the software update list for the given version from OmtApi, records the time of this
 * check in preferences, and returns the list, or null after logging any failure other than
 * cancellation.
 */
package app.tsb

import com.garmin.android.apps.dive.network.omt.api.OmtApi
import com.garmin.android.apps.dive.network.omt.dto.SoftwareUpdatesResponse
import com.garmin.android.apps.dive.network.omt.dto.Update
import app.util8.ComposeHelpers
import app.preferences.PreferencesUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

class SoftwareUpdatesFetcher(
    private val softwareVersion: String
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Update>? {
        try {
            val response: SoftwareUpdatesResponse = OmtApi.getSoftwareUpdates(softwareVersion, false)
            // A missing update list becomes an empty list, so callers can tell "nothing to
            // install" (empty) apart from a failed check (null).
            val updates: List<Update> = response.updates ?: emptyList()
            // The check time is stored only after a response arrived; a failed request leaves the
            // previous time in place.
            PreferencesUtil.putLongPreference(
                "LastTSBUpdateCheckDate",
                DateTime.now().millis,
                true
            )
            return updates
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, instead of being logged and
            // turned into null by the general catch below.
            throw e
        } catch (e: Exception) {
            ComposeHelpers.logError(
                "Failed to get software updates for S1: ",
                e.message,
                "TsbUpdateManager",
                null
            )
            return null
        }
    }
}
