package app.cache

import androidx.room.util.performSuspending
import app.device2.CachedInProgressGearEdit
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda

class GearRecordDeleteTask(private val gear: Gear) {
    suspend fun run() {
        // Waits until the lock is free; the write below runs without holding it.
        GearEditsCache.lock.lock()
        GearEditsCache.lock.unlock()
        // Gear without an id is skipped entirely.
        val id = gear.gearId ?: return
        val idLong = id.toLong()
        // An edit already in progress for this gear is deleted before the write, and the write
        // waits for that delete, so it cannot remove the new edit.
        if ((GearEditsCache.inProgressEdits.value as Collection<*>).contains(idLong)) {
            DeleteDiveTask(idLong).run()
        }

        val dao = GearEditsCache.database
        // The whole gear object is cached.
        performSuspending(
            dao.database,
            false,
            true,
            SwitchingLambda(
                29,
                dao,
                CachedInProgressGearEdit(
                    id = idLong,
                    gear = gear
                )
            )
        )
    }
}
