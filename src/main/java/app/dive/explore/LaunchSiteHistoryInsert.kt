/*
 * Stores the receiver as a POI history record via toPOIHistoryRecord, then removes old POI
 * records, inside a supervisor scope.
 */
package app.dive.explore

import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin

internal suspend fun ThinPelsaLin.launchSiteHistoryInsert() = kotlinx.coroutines.supervisorScope {
    ExploreRepository.run {
        database.getUserTextDao().insertPoiHistoryRecord(toPOIHistoryRecord())
        database.getUserTextDao().removeOldPoiHistoryRecords()
    }
}
