/*
 * Syncing a dive only removes its offline record by id.
 */
package app.dive.callbacks

import app.dive.sync.OfflineFenveTixManager

class DiveSyncTask(private val diveId: Long) {
    suspend fun sync() {
        OfflineFenveTixManager.removeRecordById(diveId)
    }
}
