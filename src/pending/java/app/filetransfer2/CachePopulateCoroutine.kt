package app.filetransfer2

import com.garmin.android.ancs.AncsProtoHelper
import kotlinx.coroutines.withTimeout

/**
 * Coroutine that rebuilds the queue from the cache directory, giving up after
 * 30 seconds and logging any failure.
 */
class CachePopulateCoroutine(private val syncer: AgentQueueHelper) {
    suspend fun invoke() {
        try {
            // When the 30 000 ms run out, TimeoutCancellationException is thrown. It is an
            // Exception, so it is logged below instead of escaping.
            withTimeout(30_000) {
                CacheDirectoryScanner(syncer).invoke(this)
            }
        } catch (e: Exception) {
            AncsProtoHelper.logWarningMessage(
                "Failed populateQueueFromCache: ",
                e.message,
                syncer.log,
            )
        }
    }
}
