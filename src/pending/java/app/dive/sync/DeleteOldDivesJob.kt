package app.dive.sync

import android.content.Context

class DeleteOldDivesJob(
    private val context: Context,
    private val timestamp: Long
) {
    suspend fun run() {
        // The timestamp goes unchanged to DeleteRecordsFileCoroutine.
        kotlinx.coroutines.coroutineScope {
            app.dive.sync.DeleteRecordsFileCoroutine(timestamp)
        }
    }
}
