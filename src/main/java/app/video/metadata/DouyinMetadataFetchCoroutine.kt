/*
 * Fetches Douyin video metadata and hands the result to a suspended caller through its
 * continuation. MetadataFetchCallback starts run on the IO dispatcher, passing a video id taken
 * from a page URL. run awaits DouyinApi and maps the first entry of itemList into a VideoMetadata
 * tagged as TikTok. Any exception is logged and resumes the continuation with null.
 */
package app.video.metadata

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.video.DouyinApi
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DouyinMetadataFetchCoroutine(
    private val url: String,
    private val name: String,
    private  val callback: CancellableContinuation<VideoMetadata?>
) {
    suspend fun run() {
        try {
            val response = DouyinApi.getVideoMetadataAsync(url).await()
            // The `!!` here and in the fields below turns a missing body or field into an
            // exception, which the catch converts into a null result.
            val metadata = response.body()!!
            AppLogger.info2("DouyinMetadataFetcher", response.raw().toString())

            if (metadata.itemList!!.isEmpty() && metadata.itemList[0].title != null && metadata.itemList[0].url != null && metadata.itemList[0].video!!.cover!!.urlList!!.isEmpty() && metadata.itemList[0].video!!.playAddr!!.urlList!!.isEmpty()) {
                AppLogger.error2("DouyinMetadataFetcher", "Failed to get metadata for $name", null)
                callback.resume(null)
            }

            // Only the first entry of itemList is used, along with the first URL in each of its
            // cover and play-address lists.
            callback.resume(VideoMetadata(
                videoSource = VideoSource.TikTok,
                url = metadata.itemList[0].url!!,
                htmlCode = null,
                title = metadata.itemList[0].title!!,
                description = null,
                thumbnailUrl = metadata.itemList[0].video!!.cover!!.urlList!![0],
                videoUrl = metadata.itemList[0].video!!.playAddr!!.urlList!![0]
            ))
        } catch (e: Exception) {
            AppLogger.error2("DouyinMetadataFetcher", "Failed to get metadata for $name", e)
            callback.resume(null)
        }
    }
}
