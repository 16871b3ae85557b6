/*
 * Deletes one dive on the server, then lowers tag counts by passing the given tags as removed with
 * nothing added. Any exception, from the call or from the tag update, is logged and returned
 * inside ServerResponse instead of being thrown; success returns an empty ServerResponse.
 */
package app.dive.util3

import app.background.DiveTagsManager
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.type.DiveTag
import org.joda.time.DateTime

class DeleteDiveWork(
    private val diveId: Long,
    private val startTime: DateTime,
    private val includeMedia: Boolean,
    private val includeTags: Boolean,
    private val tags: List<DiveTag>?,
) {

    suspend fun run(): ServerResponse<Unit> {

        try {
            DiveActivityApi.deleteDetail(
                diveActivityId = diveId,
                startTime = startTime,
                renumberDives = includeMedia,
                didChangeAutoUpdateSetting = includeTags)

            // Null tags skip the count update.
            tags?.let { DiveTagsManager.instance.updateTagCounts(emptyList(), tags) }

            AppLogger.info2("FenveTixUtil", "Deleted dive $diveId.")
            return ServerResponse()
        } catch (e: Exception) {
            AppLogger.warn2("FenveTixUtil", "Error deleting dive $diveId: ${e.message}")
            return ServerResponse(error = e)
        }

    }
}
