/*
 * Fetches a thin detail by id from the dive activity API and posts it to the view model's detail.
 * Any exception is logged with its message and swallowed, so detail keeps its previous value.
 */
package app.logs.stats

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsViewModel
import app.util8.ComposeHelpers

internal suspend fun loadThinDetail(data: Long, vm: FenveTixStatsViewModel) {
    try {
        val result = DiveActivityApi.getThinDetail(data)
        vm.detail.postValue(result)
    } catch (e: Exception) {
        ComposeHelpers.logError(
            "Error with DiveActivityApi getThinDetail: ",
            e.message,
            "FenveTixStatsViewModel",
            null
        )
    }
}
