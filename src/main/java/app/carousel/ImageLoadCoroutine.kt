/*
 * Loads the medium feed version of an ImageMedia into a MediaViewHolder's image view, within the
 * coroutine scope the caller passes in.
 */
package app.carousel

import app.dive.util3.loadImage
import app.dive.util3.CoroutineScopeFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.ui.common.ImageMediaModel

/**
 * Coroutine to asynchronously load an image into the carousel
 */
class ImageLoadCoroutine(
    private val holder: MediaViewHolder,
    private val media: ImageMedia,
    private val model: ImageMediaModel?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ctx = holder.binding.frameLayout.context
        val imageView = holder.binding.imageView
        // loadImage receives the context, scope, target view, media, version and the model's
        // parentId, which is null when there is no model; if the result or its requestBuilder is
        // null, nothing is loaded.
        CoroutineScopeFactory.loadImage(
            ctx,
            scope,
            imageView,
            media,
            ImageVersion.MediumFeed,
            model?.parentId
        )?.requestBuilder?.diskCacheStrategy(DiskCacheStrategy.DATA)?.run {
            // The request uses DiskCacheStrategy.DATA and turns off Glide's transition, so the
            // image is placed in the view without animation.
            dontAnimate().into(holder.binding.imageView)
        }
    }
}
