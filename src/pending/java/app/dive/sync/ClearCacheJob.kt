package app.dive.sync

import android.content.Context

class ClearCacheJob(private val context: Context) {
    suspend fun run() {
        // Clearing the records directory is handed to ClearRecordsDirCoroutine.
        kotlinx.coroutines.coroutineScope {
            app.dive.sync.ClearRecordsDirCoroutine()
        }
    }
}
