/*
 * Fetches one page of dive summaries for the pushed date range and returns its dives without
 * throwing. A null response or a missing list gives an empty list, and an exception is logged and
 * also gives an empty list.
 */
package app.database.queries

import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivities
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity

internal class DivePageFetchJob(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val range: DlnSilentPush,
) {
    suspend fun run(): List<DiveActivity> {
        try {
            return (FenveTixNotifier.fetchSummaries(pageIndex, pageSize, range.startDate, range.endDate) as DiveActivities?)
                ?.diveActivities
                ?: emptyList()
        } catch (e: Exception) {
            ConstantMappers.logError("Failed to handle DlnSilentPush: ", e, "FenveTixManager", null)
        }
        return emptyList()
    }
}
