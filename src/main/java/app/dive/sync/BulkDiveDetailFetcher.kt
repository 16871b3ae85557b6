/*
 * Fetches dive details for one chunk of ids in a single API call.
 */
package app.dive.sync

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

internal class BulkDiveDetailFetcher(private val chunk: List<Long>) {
    suspend fun fetch() = DiveActivityApi.getBulkDetails(chunk)
}
