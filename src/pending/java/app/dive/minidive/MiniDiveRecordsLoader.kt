/*
 * Returns mini dive records through a two-slot cache held in a TaggedDelegate, where primary keeps
 * the last ServerResponse and secondary keeps the in-flight fetch. A cached result is reused only
 * when it belongs to the requested mini dive. Otherwise a running fetch is joined, or a new one is
 * started in the given scope.
 */
package app.dive.minidive

import app.charclass.TaggedDelegate
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.details.MiniDiveRecords
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Loads mini dive records for a given [detail] and [diveIndex], with caching and deduplication.
 */
class MiniDiveRecordsLoader(
    private val cacheState: TaggedDelegate,
    private val detail: DiveDetail,
    private val diveIndex: Int,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun load(scope: CoroutineScope): ServerResponse<MiniDiveRecords> {
        val cached = cacheState.primary as ServerResponse<MiniDiveRecords>?
        val cachedResult = cached?.result
        if (cachedResult != null) {
            val targetMiniDiveId = detail.apnea?.apneaDives?.getOrNull(diveIndex)?.apneaDiveId
            // A cached error has no result, so it is never returned here and the next call
            // retries.
            if (cachedResult.apneaDiveId == targetMiniDiveId) {
                return cached
            }
        }

        // Reusing an active Deferred lets concurrent callers share one request instead of starting
        // duplicates.
        val deferred = (cacheState.secondary as Deferred<MiniDiveRecords>?)?.takeIf { it.isActive }
            ?: scope.async {
                MiniDiveRecordsFetch(detail, diveIndex).fetch(this)
            }.also { cacheState.secondary = it }

        // Exceptions from the fetch become an error response instead of propagating.
        val response = try {
            ServerResponse<MiniDiveRecords>(result = deferred.await())
        } catch (error: Exception) {
            ServerResponse<MiniDiveRecords>(error = error)
        }

        // Errors are cached too, replacing any earlier result.
        cacheState.primary = response
        response.error?.let { error ->
            AppLogger.warn2("MiniDiveRecordsLoader", "Error getting mini dive records: $error", null)
        }

        return response
    }
}
