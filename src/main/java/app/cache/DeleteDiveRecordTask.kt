package app.cache

import androidx.room.util.performSuspending
import app.badges.BadgeShadowDrawer

class DeleteDiveRecordTask(private val diveId: Long) {

    suspend fun run() {
        // Waits until the lock is free; the write itself runs without holding it.
        DiveEditsCache.lock.lock()
        DiveEditsCache.lock.unlock()
        val dao = DiveEditsCache.database
        // Suspends until the database action for this diveId has finished.
        performSuspending(dao.database, false, true, BadgeShadowDrawer(diveId, 18))
    }

}
