package app.cache

import androidx.room.util.performSuspending
import app.device2.CachedInProgressDiveEdit
import app.dive.sync.RecordsCacheUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda

class DiveRecordsWriter(private val inputDetail: DiveDetail) {
    suspend fun run() {
        // Waits until the lock is free; the writes below run without holding it.
        DiveEditsCache.lock.lock()
        DiveEditsCache.lock.unlock()
        // A detail without an id is dropped: nothing is queued or cached.
        val id = inputDetail.id ?: return
        val idLong = id.toLong()
        // An edit already in progress for this dive is deleted before the new snapshot is stored,
        // and the write waits for that delete, so it cannot remove the new snapshot.
        if ((DiveEditsCache.inProgressEdits.value as Collection<*>).contains(idLong)) {
            DeleteDiveRecordTask(idLong).run()
        }

        val dao = DiveEditsCache.database
        // The cached snapshot leaves out records; they are saved separately below.
        performSuspending(
            dao.database,
            false,
            true,
            SwitchingLambda(
                28,
                dao,
                CachedInProgressDiveEdit(
                    id = idLong,
                    detail = inputDetail.withoutRecords
                )
            )
        )
        // Now write records.
        val timerStartTimestamp = inputDetail.startTimerTimestamp ?: return
        // Without a timer start the snapshot stays cached but no records are saved.
        val records = inputDetail.getRecords() ?: return
        RecordsCacheUtil.saveRecords(records, timerStartTimestamp)
    }
}
