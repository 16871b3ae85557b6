/*
 * Loads a video thumbnail into a MediaViewHolder's image view, taking the context from the
 * CarouselAdapter rather than from the view.
 */
package app.carousel

import app.dispatch2.MultiRoleHandler
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.loadVideoThumbnail
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.VideoMediaModel

class VideoLoadCoroutine(
    private val adapter: CarouselAdapter,
    private val media: VideoMedia,
    private val holder: MediaViewHolder,
    private val model: VideoMediaModel?
) {
    suspend operator fun invoke() {
        val ctx = adapter.context
        val imageView = holder.binding.imageView

        // Unlike the image loader, no scope is passed; the request gets a MultiRoleHandler built
        // from the adapter, model, holder and 12.
        CoroutineScopeFactory.loadVideoThumbnail(
            ctx,
            media,
            imageView,
            MultiRoleHandler(adapter, model, holder, 12)
        )
    }
}
