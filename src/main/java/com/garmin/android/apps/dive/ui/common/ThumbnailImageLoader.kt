/*
 * Loads a centre-cropped thumbnail into an ImageView through Glide. Without media, it loads the
 * path from source. With media, it asks loadImage for a SmallThumbnail request and returns early
 * if there is none. Both routes then get data disk caching, centre crop and withDefaults before
 * into(imageView).
 */
package com.garmin.android.apps.dive.ui.common

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dive.util3.withDefaults
import app.dive.util3.loadImage
import android.widget.ImageView
import app.clicks.GenericViewHolder
import app.dive.util3.CoroutineScopeFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import kotlinx.coroutines.CoroutineScope

class ThumbnailImageLoader(
    private val media: ImageMedia?,
    private val holder: GenericViewHolder,
    private val source: CarouselLocalImage?,
    private val imageView: ImageView
) {
    suspend fun load(scope: CoroutineScope) {
        val request = if (media == null) {
            // holder.binding must be an ImageUploadView, or this cast throws ClassCastException;
            // the same cast is repeated below.
            Glide.with((holder.binding as ImageUploadView).context)
                .load(source?.path)
        } else {
            val context = (holder.binding as ImageUploadView).context
            // Returning on a null result or a null requestBuilder ends the call without touching
            // imageView.
            val buildImageResult = CoroutineScopeFactory.loadImage(
                context,
                scope,
                imageView,
                media,
                ImageVersion.SmallThumbnail,
                null
            ) ?: return
            val requestBuilder = buildImageResult.requestBuilder ?: return
            // Only the media route disables Glide's animation; the local-path request keeps its
            // default.
            requestBuilder.dontAnimate()
        }
        // DATA caches the fetched source data rather than the cropped result.
        val configuredRequest = request.diskCacheStrategy(DiskCacheStrategy.DATA)
            .apply(RequestOptions.centerCropTransform())
        CoroutineScopeFactory.withDefaults(configuredRequest, (holder.binding as ImageUploadView).context)
            .into(imageView)
    }
}
