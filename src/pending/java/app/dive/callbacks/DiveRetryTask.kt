package app.dive.callbacks

import com.garmin.android.apps.dive.util.offline.OfflineFenveTixManager

class DiveRetryTask(private val diveId: Long) {
    /**
     * Retry here only deletes the offline copy stored for diveId.
     */
    suspend fun retry() {
        OfflineFenveTixManager.deleteDiveDetail(diveId)
    }
}
