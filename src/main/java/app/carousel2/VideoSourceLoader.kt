/*
 * A suspend function object that finds the registered video source for a media item's URL and
 * stores that source's thumbnail URL in the shared state.
 */
package app.carousel2

import androidx.compose.runtime.MutableState
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import app.video.VideoSourceRegistry
import kotlinx.coroutines.CoroutineScope

class VideoSourceLoader(
    private val componentParam: VideoMedia,
    private val urlState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If no source matches the URL, or no thumbnail URL is resolved, urlState keeps its
        // previous value.
        val source = VideoSourceRegistry.findSourceByUrl(componentParam.url) ?: return
        val thumbnailUrl = source.resolveThumbnailUrl(componentParam)
        if (thumbnailUrl != null) {
            urlState.value = thumbnailUrl
        }
    }
}
