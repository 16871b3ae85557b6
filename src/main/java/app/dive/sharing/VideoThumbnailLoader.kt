/*
 * Loads a video item's thumbnail into imageView with Glide. The request uses the placeholder held
 * in the ref and a GlideImageListener that reports the outcome against targetView under cacheKey.
 * If buildVideoRequest returns null, no load starts.
 */
package app.dive.sharing

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.dive.util3.CoroutineScopeFactory
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

class VideoThumbnailLoader(
    val controller: FullScreenImageHelper,
    val item: MediaItem2,
    val placeholder: Ref.ObjectRef<Drawable?>,
    val imageView: ImageView,
    val targetView: app.widget.ZoomableImageView?,
    val cacheKey: String
) {
    suspend fun load() {
        CoroutineScopeFactory.buildVideoRequest(
            Glide.with(controller.context),
            controller.context,
            (item as FullScreenVideoData).videoMedia
        )?.placeholder(placeholder.element)?.listener(
            GlideImageListener(
                targetView, controller, cacheKey
            )
        )?.into(imageView)
    }
}
