package app.video.page

import app.dive.util3.AppLogger
import app.video.metadata.SuspendingLookup
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A video site's metadata lookup that reads the video's web page through the page reads of the
 * site's [createScheduler].
 */
abstract class PageLookup(val videoSource: VideoSource) : SuspendingLookup {

    abstract fun createScheduler(): PageScheduler

    /**
     * The video's metadata from its page, or null when the page can't be read or shows no
     * preview image.
     */
    override suspend fun fetch(url: String): Any? = withContext(Dispatchers.IO) {
        val payload = try {
            createScheduler().createTask(PageSource(url)).load()
        } catch (e: Exception) {
            null
        }
        val thumbnailUrl = payload?.urlList?.firstOrNull()
        if (payload == null || thumbnailUrl == null) {
            AppLogger.error2("PageLookup", "Failed to get ${videoSource.displayName} metadata for $url", null)
            null
        } else {
            VideoMetadata(
                videoSource = videoSource,
                url = payload.finalUrl,
                htmlCode = payload.html,
                title = payload.title,
                description = payload.description,
                thumbnailUrl = thumbnailUrl,
                videoUrl = null
            )
        }
    }
}
