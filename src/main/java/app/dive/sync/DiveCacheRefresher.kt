/*
 * Refreshes the local dive cache from the server. It fetches details for the given ids, or for ids
 * taken from the summary. It then writes them to the cache database and records the refresh time.
 * It may also notify screens. Failures are logged rather than thrown. The refresh job is always
 * cleared at the end, which releases writers waiting on it.
 */
package app.dive.sync

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import app.database.queries.FenveTixNotifier
import app.dive.util3.AppLogger
import app.preferences.PreferencesUtil
import dive.records.CachedDiveRecord
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.joda.time.DateTimeUtils

internal class DiveCacheRefresher(private val ids: Set<Long>?, private val clearStale: Boolean) {
    suspend fun refresh(scope: CoroutineScope) {
        try {
            // Without given ids, the ids come from the server's dive summary
            val diveIds = if (ids.isNullOrEmpty()) {
                DiveActivityApi.getSummary(null, 0, 100).await()?.diveActivities?.mapNotNull { it.id }?.toSet().orEmpty()
            } else {
                ids
            }
            // Fetches run in parallel, one request per 20 ids. For example, 45 ids give chunks of
            // 20, 20 and 5.
            val diveDetails = diveIds.chunked(20)
                .map { scope.async { BulkDiveDetailFetcher(it).fetch() } }
                .awaitAll()
                .flatten()

            val records = diveDetails.mapNotNull { detail -> detail.id?.let { CachedDiveRecord(it, detail.withoutRecords) } }
            // An empty but non-null set still fetches ids from the summary, yet it takes the
            // insert path here.
            if (ids != null) {
                FenveTixCache.database.insertAll(records)
            } else {
                // A full refresh replaces the cached dives in one transaction
                FenveTixCache.database.replaceAll(records)
            }
            PreferencesUtil.putLongPreference("LastDiveCacheRefreshTime", DateTimeUtils.currentTimeMillis(), true)
            // Only a refresh with `clearStale` that returned details notifies screens.
            if (clearStale && diveDetails.isNotEmpty()) {
                FenveTixNotifier.notifyFenveTixScreens(diveDetails)
            }
        } catch (e: Exception) {
            AppLogger.warn("CachedDivesManager", "Failed to cache server dives. ${e.message}", null)
        } finally {
            // This runs on success and on failure alike, so waiting writers are never left blocked
            // on a finished job.
            FenveTixCache.lock.withLock { FenveTixCache.refreshJob = null }
        }
    }
}
