package app.cache

import androidx.room.util.performSuspending
import app.badges.BadgeShadowDrawer

class DeleteDiveTask(private val diveId: Long) {

    suspend fun run() {
        // Waits until the lock is free; the write itself runs without holding it.
        GearEditsCache.lock.lock()
        GearEditsCache.lock.unlock()
        val dao = GearEditsCache.database
        // Same action type as the dive-record delete, but with another code and the gear database.
        performSuspending(dao.database, false, true, BadgeShadowDrawer(diveId, 19))
    }

}
