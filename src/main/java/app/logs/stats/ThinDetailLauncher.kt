/*
 * Runs the thin-detail load inside a supervisor scope and passes this view model in as the object
 * that receives the result.
 */
package app.logs.stats

import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsViewModel

internal suspend fun FenveTixStatsViewModel.launchThinDetail(detailId: Long) {
    kotlinx.coroutines.supervisorScope { loadThinDetail(detailId, this@launchThinDetail) }
}
