package app.dive.sync

import android.content.Context

class DeleteOldDivesJob(
    private val context: Context,
    private val timestamp: Long
) {
    suspend fun run() {
        // The timestamp goes unchanged to DeleteRecordsFileCoroutine.
        kotlinx.coroutines.supervisorScope {
            // The Java suspend block is run here as the suspend function it implements.
            @Suppress("UNCHECKED_CAST")
            (app.dive.sync.DeleteRecordsFileCoroutine(context, timestamp, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?).invoke(this)
        }
    }
}
