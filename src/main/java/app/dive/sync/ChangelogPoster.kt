package app.dive.sync

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.OfflineChangelog
import com.garmin.android.apps.dive.network.gcs.dto.activity.OfflineChangelogResult

/**
 * Posts an [OfflineChangelog] to the dive activity API and returns its result.
 */
class ChangelogPoster(private val changelog: OfflineChangelog) {
    /**
     * Exceptions from the API call are not caught here; they reach whoever awaits this call.
     */
    suspend fun post(): OfflineChangelogResult {
        return DiveActivityApi.postOfflineChangelog(changelog)
    }
}
