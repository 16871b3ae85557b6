package app.dive.sync

import android.content.Context

class DeleteOldDivesJob(
    private val context: Context,
    private val timestamp: Long
) {
    suspend fun run() {
        // The timestamp goes unchanged to DeleteRecordsFileCoroutine.
        Hg.E_2.Q {
            app.dive.sync.DeleteRecordsFileCoroutine(timestamp)
        }
    }
}
