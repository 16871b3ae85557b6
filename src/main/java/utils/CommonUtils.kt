package utils

import android.content.Context
import android.content.Intent
import app.dive.util3.DeepCopyCache
import app.logs.stats.StatsKeyBase
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity

object CommonUtils {
    /**
     * Opens the stats of one dive: the detail goes through the shared store under the key that
     * FenveTixStatsActivity reads, and the dive id is the fallback that it loads the detail by.
     */
    fun createFenveTixStatsIntent(context: Context, diveDetail: DiveDetail, statsType: StatsKeyBase): Intent {
        DeepCopyCache.put("FenveTixStatsActivity+DetailKey", diveDetail)
        return Intent(context, FenveTixStatsActivity::class.java)
            .putExtra("StatsTypeKey", statsType)
            .putExtra("ActivityIdKey", diveDetail.id ?: -1L)
    }
}
