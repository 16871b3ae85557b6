/*
 * Runs SaveDiveRecordsJob for diveId and records inside one more supervisor scope.
 */
package app.dive.sync

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords

class SaveDiveRecordsWrapper(
    private val diveId: Long,
    private val records: DiveRecords
) {
    suspend fun run() {
        kotlinx.coroutines.supervisorScope {
            SaveDiveRecordsJob(diveId, records).run()
        }
    }
}
