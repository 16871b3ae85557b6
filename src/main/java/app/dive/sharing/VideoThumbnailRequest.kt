package app.dive.sharing

import android.content.Context
import android.graphics.drawable.Drawable
import app.dive.util3.CoroutineScopeFactory
import app.video.VideoSourceRegistry
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia

/**
 * The request that loads the thumbnail of [media] with [requestManager]: the thumbnail URL comes
 * from the video's source, which fetches a fresh one when the stored URL has expired. Null when no
 * source knows the video's URL or the source has no thumbnail for it.
 */
suspend fun CoroutineScopeFactory.buildVideoRequest(
    requestManager: RequestManager,
    context: Context,
    media: VideoMedia
): RequestBuilder<Drawable>? {
    val source = VideoSourceRegistry.findSourceByUrl(media.url) ?: return null
    val thumbnailUrl = source.resolveThumbnailUrl(media) ?: return null
    return requestManager.load(thumbnailUrl)
}
