package app.dive.sync

import android.content.Context

class ClearCacheJob(private val context: Context) {
    suspend fun run() {
        // Clearing the records directory is handed to ClearRecordsDirCoroutine.
        kotlinx.coroutines.supervisorScope {
            // The Java suspend block is run here as the suspend function it implements.
            @Suppress("UNCHECKED_CAST")
            (app.dive.sync.ClearRecordsDirCoroutine(context, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?).invoke(this)
        }
    }
}
