package app.dive.callbacks

import com.garmin.android.apps.dive.util.offline.OfflineFenveTixManager

class DiveSyncTask(private val diveId: Long) {
    /**
     * Sync here only deletes the offline copy stored for diveId.
     */
    suspend fun sync() {
        OfflineFenveTixManager.deleteDiveDetail(diveId)
    }
}
