/*
 * Fetches up to ten dive summaries through AutoRefreshUtil and, when any come back, updates the
 * sync listener and notifies that dives changed before returning them.
 */
package app.devicesync2

import app.database.queries.FenveTixNotifier
import app.dive.util3.DiveCacheMapper
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity

class DiveListRefresher {
    suspend fun refresh(): List<DiveActivity> {
        return AutoRefreshUtil.fetchDives(10).also { dives ->
            if (dives.isNotEmpty()) {
                FenveTixNotifier.syncListener.update(DiveCacheMapper(dives, 2))
                FenveTixNotifier.notifyDivesUpdated(
                    dives = dives,
                    forceUpdate = false,
                )
            }
        }
    }
}
