/*
 * Reads the records file fileName through ReadRecordsFileCoroutine and returns its DiveRecords, or
 * null.
 */
package app.dive.sync

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords

class DeleteRecordFileJob(
    private val context: Context,
    private val fileName: String
) {
    suspend fun run(): DiveRecords? {
        // The cast lets the coroutine object serve as supervisorScope's block.
        @Suppress("UNCHECKED_CAST")
        return kotlinx.coroutines.supervisorScope(
            app.dive.sync.ReadRecordsFileCoroutine(context, fileName, null) as suspend kotlinx.coroutines.CoroutineScope.() -> DiveRecords?
        )
    }
}
