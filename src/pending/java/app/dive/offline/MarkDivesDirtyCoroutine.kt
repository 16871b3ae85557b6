/*
 * Marks each stored offline dive as dirty by writing a copy with isDirty set through the dive
 * device DAO.
 */
package app.dive.offline

import app.database.queries.FenveTixNotifier
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.database.DiveDatabase

class MarkDivesDirtyCoroutine() {
    suspend fun run() {
        FenveTixNotifier
        for (dive in OfflineFenveTixManager.offlineDives.value) {
            val updated = dive.copy(isDirty = true)
            DiveDatabase.getInstance().getDiveDeviceDao().insert(updated)
        }
    }
}
