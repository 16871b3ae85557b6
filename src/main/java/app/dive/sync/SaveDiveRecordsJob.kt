/*
 * Writes records for diveId to the file named by RecordsCacheUtil.recordsPath(diveId), delegating
 * to WriteRecordsFileJob inside a supervisor scope with the app context.
 */
package app.dive.sync

import app.adapters.AppHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords

class SaveDiveRecordsJob(
    private val diveId: Long,
    private val records: DiveRecords
) {
    suspend fun run() {
        val context = AppHelpers.getAppContext()
        val fileName = RecordsCacheUtil.recordsPath(diveId)
        kotlinx.coroutines.supervisorScope {
            WriteRecordsFileJob(records, context, fileName).run()
        }
    }
}
