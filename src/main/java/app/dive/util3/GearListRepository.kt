/*
 * Serves the gear summary list either from a Room cache or from the gear API, and keeps a
 * last-updated time in preferences to judge whether the cache is fresh. A successful fetch
 * replaces the whole cache and stamps the current time. Broadcast callbacks for gear and activity
 * changes launch a refresh job that clears the cache. Because clearing zeroes the timestamp, the
 * next loadGearList call goes to the server even when the caller allows the cache.
 */
package app.dive.util3

import app.database2.DiveDatabaseAccess
import app.gear.list.GearBroadcastReceiver
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GearListRepository {
    /**
     * A supervisor job means one failed refresh does not cancel the scope or any later refreshes.
     */
    val scope = CoroutineScope(SupervisorJob())

    val listLoader: GearBroadcastReceiver

    init {
        val callbacks = GearBroadcastReceiver()
        callbacks.onActivitiesChanged = { refreshGearList() }
        callbacks.onGearCreated = { refreshGearList() }
        callbacks.onGearEdited = { _, _ -> refreshGearList() }
        callbacks.onGearDeleted = { refreshGearList() }
        listLoader = callbacks
    }

    companion object {
        @Volatile
        var instance: GearListRepository? = null

        fun isGearListStale(): Boolean {
            val lastUpdatedTimestamp = PreferencesUtil.getLongPreference("gearListLastUpdatedTimestamp", true)?:0L

            // A zero or missing timestamp means the list was never fetched or was just cleared, so
            // it counts as stale.
            if (lastUpdatedTimestamp == 0L) {
                return true
            } else {
                val currentTime = System.currentTimeMillis()
                // Example: a fetch 22 hours ago gives a difference below 82,800,000 ms, so the
                // cache is still used.
                val twentyThreeHours = 23 * 60 * 60 * 1000

                val timeDifference = currentTime - lastUpdatedTimestamp
                return timeDifference > twentyThreeHours
            }
        }
    }

    fun refreshGearList() {
        scope.launch { GearCacheRefreshJob(this@GearListRepository).run() }
    }


    /*
    * By default, we'll use the cache if it's not stale.
    * We'll hit the server
    *   - it's been more than 23 hours since the last refresh
    *   - the caller doesn't want the cache
    * */
    suspend fun loadGearList(filter: GearFilter, useCache: Boolean): List<GearSummary> {
        return if (isGearListStale() || !useCache) {
            fetchGearSummaries(filter)
        } else {
            DiveDatabaseAccess.getInstance().getGearSummaryDao().selectAnyAll()
        }
    }

    suspend fun fetchGearSummaries(filter: GearFilter): List<GearSummary> {
        try {
            val result = GearApi.getGearSummaries(filter)

            // Store the fetched gear summaries in Room
            saveGearSummaries(result)

            return result
        } catch (exception: Exception) {
            // A failing API call leaves the cache and timestamp as they were; the exception is
            // logged and then rethrown to the caller.
            AppLogger.e("GearListLoader", "Failed to fetch gear summaries from api", exception)
            throw exception
        }
    }

    suspend fun saveGearSummaries(list: List<GearSummary>) {
        // The cache is replaced rather than merged: old rows are deleted before the insert, and
        // only then is the time stamped.
        DiveDatabaseAccess.getInstance().getGearSummaryDao().deleteAll()
        DiveDatabaseAccess.getInstance().getGearSummaryDao().insert(list)
        val currentTimeMillis = System.currentTimeMillis()
        PreferencesUtil.putLongPreference("gearListLastUpdatedTimestamp", currentTimeMillis, true)
    }
}
