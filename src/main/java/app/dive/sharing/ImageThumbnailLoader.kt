/*
 * Starts a Glide load of a full-screen image's large version into the given view, then waits for
 * refreshed image models and writes them back into the viewer's media list. loadImage supplies
 * both the request builder and a deferred refreshed image. The request is started before the
 * await, so the image shows while the refresh is still pending. Refreshed models are matched to
 * list entries by imageUUID, and the updated list is then passed to controller.viewer.X.
 */
package app.dive.sharing

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dive.util3.loadImage
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.dive.util3.CoroutineScopeFactory
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ImageThumbnailLoader(
    val controller: FullScreenImageHelper,
    val imageView: ImageView,
    val mediaItem: MediaItem2,
    val placeholder: Ref.ObjectRef<Drawable?>
) {
    suspend fun load(scope: CoroutineScope) {
        // The unchecked cast throws for any MediaItem2 that isn't FullScreenImageData. The Large
        // image version is always requested.
        val requestScope = CoroutineScopeFactory.loadImage(controller.context, scope, imageView,
            (mediaItem as FullScreenImageData).imageMedia, ImageVersion.Large, null)
        // DATA caches only the fetched source data on disk; the placeholder is read from the ref
        // at this moment, so later changes to it don't reach this request.
        val imageRequest = requestScope?.requestBuilder?.diskCacheStrategy(DiskCacheStrategy.DATA)?.placeholder(
            placeholder.element)
        imageRequest?.dontAnimate()?.into(imageView)
        // Wait for the refreshed image models
        val refreshedMedia = requestScope?.refreshedImage?.await()
        // Put the refreshed models into the viewer's media list
        refreshedMedia?.imageMedia?.await()?.let { returnedValues ->
            val source = controller.imageSource
            // Refreshed models are applied only when the source is a ContinuationState; any other
            // source leaves the list unchanged.
            if (source is ContinuationState) {
                @Suppress("UNCHECKED_CAST")
                val mediaList = source.result as List<MediaItem2>
                for (returnedValue in returnedValues) {
                    // If two models come back and only one UUID is in the list, only that entry is
                    // replaced and the other is skipped.
                    val index = mediaList.indexOfFirst {
                        it is FullScreenImageData && it.imageMedia.imageUUID == returnedValue.imageUUID
                    }
                    if (index != -1) {
                        (mediaList[index] as? FullScreenImageData)?.imageMedia = returnedValue
                    }
                }
                controller.viewer?.X(mediaList)
            }
        }
    }
}
