/*
 * Runs DiveFetcher and DiveListRefresher concurrently in the receiver scope, merges the ids from
 * both results, refreshes those cache entries, and resets AutoRefreshUtil.refreshRunning on
 * success and on exception so that a later runTimedRefresh can start again.
 */
package app.devicesync2

import app.dive.sync.FenveTixCache
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.joda.time.DateTime

class RefreshAllCoroutine {
    suspend fun CoroutineScope.run() {
        try {
            val time = DateTime.now()

            val fetchDiveDeferred = async {
                DiveFetcher().fetch(time)
            }

            val refreshDeferred = async {
                DiveListRefresher().refresh()
            }

            // If either task throws, await rethrows it, and the catch resets the flag and logs the
            // failure.
            val fetchDives: List<FeedDive>? = fetchDiveDeferred.await()
            val refresh: List<DiveActivity> = refreshDeferred.await()

            // Ids of both fetched lists, refreshed together in the cache.
            val union = (fetchDives?.mapNotNull { it.id } ?: emptyList<Long>())
                .union(
                    refresh.mapNotNull { it.id }
                )

            // An empty union leaves the cache untouched.
            if (union.isNotEmpty()) {
                FenveTixCache.refreshCache(union)
            }

            AutoRefreshUtil.refreshRunning.set(false)
        } catch (e: Exception) {
            AutoRefreshUtil.refreshRunning.set(false)
            AppLogger.error("AutoRefreshUtil", "Timed refresh failed", e)
        }
    }
}
