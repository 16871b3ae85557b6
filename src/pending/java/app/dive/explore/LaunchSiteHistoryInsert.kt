package app.dive.explore

import Hg.E_2
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin

internal suspend fun ThinPelsaLin.launchSiteHistoryInsert() = E_2.Q {
    ExploreRepository.run {
        database.getUserTextDao().insertPoiHistoryRecord(toPOIHistoryRecord())
        // Pruning runs after the insert, so it also sees the new record.
        database.getUserTextDao().removeOldPoiHistoryRecords()
    }
}
