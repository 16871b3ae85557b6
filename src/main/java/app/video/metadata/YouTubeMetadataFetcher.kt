/*
 * Looks up YouTube video metadata and maps it into VideoMetadata for the SuspendingLookup
 * interface. fetch calls fetchYouTubeMetadata, which queries YouTubeApi only when the URL matches
 * a YouTube pattern and extractVideoId yields an id. fetch then reads the first item's snippet.
 */
package app.video.metadata

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.video.YouTubeApi
import com.garmin.android.apps.dive.network.video.dto.YouTubeMetadata
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import java.util.regex.Pattern

class YouTubeMetadataFetcher : SuspendingLookup {
    suspend fun fetchYouTubeMetadata(url: String): YouTubeMetadata? {
        // The pattern is compiled on every call. It accepts youtube.com embed and watch?v= forms
        // and youtu.be links, each followed by a 6 to 11 character id of letters, digits,
        // underscores or hyphens.
        val p = Pattern.compile(
            "(?:youtube\\.com/\\S*(?:(?:/e(?:mbed))?/|watch\\?(?:\\S*?&?v=))|youtu.be/)" +
                "([a-zA-Z0-9_-]{6,11})",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )
        val id = VideoSource.YouTube.extractVideoId(url)
        // The regex only gates the request; the id sent to the API comes from extractVideoId.
        return if (p.matcher(url).find() && id != null) {
            YouTubeApi.getMetadataAsync(id).await()
        } else {
            AppLogger.warn2("YouTubeMetadataFetcher", "Failed to get metadata for $url", null)
            null
        }
    }

    override suspend fun fetch(url: String): VideoMetadata? {
        return try {
            // A null at any step from response to snippet returns null early.
            val snippet = fetchYouTubeMetadata(url)?.items?.firstOrNull()?.snippet ?: return null
            // A missing high thumbnail makes let return null even when a title exists, while a
            // missing title becomes an empty string.
            snippet.thumbnails?.high?.url?.let {
                VideoMetadata(
                    videoSource = VideoSource.YouTube,
                    url = url,
                    htmlCode = null,
                    title = snippet.title
                        ?: "",
                    description = snippet.description,
                    thumbnailUrl = it,
                    videoUrl = null
                )
            }
        } catch (e: Exception) {
            AppLogger.error2("YouTubeMetadataFetcher", "Failed to get metadata for $url", e)
            null
        }
    }
}
