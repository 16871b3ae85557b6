/*
 * Retrying a dive only removes its offline record by id.
 */
package app.dive.callbacks

import app.dive.sync.OfflineFenveTixManager

class DiveRetryTask(private val diveId: Long) {
    suspend fun retry() {
        OfflineFenveTixManager.removeRecordById(diveId)
    }
}
