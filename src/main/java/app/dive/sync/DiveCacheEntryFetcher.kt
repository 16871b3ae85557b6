/*
 * Runs the upload job for one record inside its own coroutine scope and returns the job's result.
 */
package app.dive.sync

import dive.records.TsbSonarFitRecord
import kotlinx.coroutines.coroutineScope

internal class DiveCacheEntryFetcher(private val entry: TsbSonarFitRecord) {
    suspend fun fetch() = coroutineScope { UploadFitFileJob(entry).run() }
}
