/*
 * Turns push parameters into a date range, loads every page of dive summaries in that range and
 * hands them all to FenveTixNotifier with forceUpdate set. Page 0 is read first to get the total
 * count. Later pages load in parallel through DivePageLoader, and any exception is logged rather
 * than thrown.
 */
package app.database.queries

import app.flow.Providers
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivities
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class DiveActivitySyncJob(
    private val params: Map<String, String>,
) {
    /**
     * Because run is a CoroutineScope extension, the async loads below are children of the
     * caller's scope, so it must be called from inside one.
     */
    suspend fun CoroutineScope.run() {
        try {
            // Round-trips the string map through JSON so DlnSilentPush's serializer can parse it
            // into its typed dates.
            val elem =
                Providers.json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer()),
                    params,
                )
            val range =
                Providers
                    .json
                    .decodeFromJsonElement(DlnSilentPush.serializer(), elem)
            val startDate = range.startDate
            val endDate = range.endDate
            // A null response ends the sync without notifying anyone.
            val first = FenveTixNotifier.fetchSummaries(0, 20, startDate, endDate) as DiveActivities? ?: return
            val total = first.totalCount
            val pageSize = 20

            // When one page of 20 covers the total, page 0 alone is published.
            if (pageSize.toLong() >= total) {
                first.diveActivities?.let {
                    FenveTixNotifier.notifyDivesUpdated(it, forceUpdate = true)
                }
                return
            }

            // The first page is already loaded; the rest are fetched concurrently.
            val totalPages =
                kotlin.math
                    .ceil((total - pageSize).toDouble() / pageSize)
                    .roundToInt()

            // Example: total 45 gives ceil(25 / 20) = 2, so pages 1 and 2 are requested.
            val jobs =
                (1..totalPages).map { pageIndex ->
                    async { DivePageLoader(pageIndex, pageSize, range).run() }
                }

            val remaining = jobs.awaitAll().flatten()
            // Later pages come first in the combined list, and page 0's dives come last.
            val allDives = remaining + first.diveActivities.orEmpty()
            FenveTixNotifier.notifyDivesUpdated(allDives, forceUpdate = true)
        } catch (e: Exception) {
            ConstantMappers.logError("Failed to handle DlnSilentPush: ", e, "FenveTixManager", null)
        }
    }
}
