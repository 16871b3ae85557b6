/*
 * Starts or joins the download for one part, so that concurrent requests share one job. The
 * entry's mutex guards only choosing and recording the job; the await happens outside the lock.
 * Any exception, including cancellation, is logged and becomes null.
 */
package app.session.continuations

import android.content.Context
import com.garmin.android.apps.dive.network.omt.dto.Update
import app.util8.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock
import java.io.File

suspend fun fetchUpdateCoroutine(
    scope: CoroutineScope,
    version: Double,
    entry: PartEntry,
    update: Update,
    context: Context
): File? {
    // Reuse a running download unless it targets an older version or has been cancelled.
    val job = entry.mutex.withLock {
        val download = entry.activeDownload
        if (download != null) {
            val (existingVersion, existingJob) = download
            if (existingVersion < version) {
                existingJob.cancel()
            } else if (!existingJob.isCancelled) {
                return@withLock existingJob
            }
        }

        val newJob = scope.async { downloadSoftwareCoroutine(version, entry, context, update) }
        entry.activeDownload = Pair(version, newJob)
        newJob
    }

    return try {
        job.await()
    } catch (e: Exception) {
        ComposeHelpers.logError("Failed to download software update: ", e.message, "UpdateProvider", null)
        null
    }
}
