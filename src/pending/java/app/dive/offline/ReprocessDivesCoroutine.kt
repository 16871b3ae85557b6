/*
 * Writes each stored offline dive back through the dive device DAO with its status set to 3, one
 * insert per dive.
 */
package app.dive.offline

import app.database.queries.FenveTixNotifier
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.database.DiveDatabase

class ReprocessDivesCoroutine() {
    suspend fun run() {
        FenveTixNotifier
        for (dive in OfflineFenveTixManager.offlineDives.value) {
            val updated = dive.copy(status = 3)
            DiveDatabase.getInstance().getDiveDeviceDao().insert(updated)
        }
    }
}
