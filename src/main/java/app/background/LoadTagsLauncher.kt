/*
 * Fetches tag counts and writes each into the manager's tagCounts under the tag parsed from its
 * key. Failures are logged rather than thrown.
 */
package app.background

import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.type.DiveTag
import kotlinx.coroutines.supervisorScope

class LoadTagsLauncher(private val manager: DiveTagsManager) {
    suspend operator fun invoke() {
        supervisorScope {
            try {
                DiveActivityApi.getTags().await().onEach {
                    // Counts overwrite any earlier values; tags missing from the response keep
                    // their old counts.
                    manager.tagCounts[DiveTag.fromRawValue(it.key)] = it.value
                }
            } catch (e: Exception) {
                ComposeHelpers.logError("Failed to get tags: ", e.message, "DiveTagsManager", null)
            }
        }
    }
}
