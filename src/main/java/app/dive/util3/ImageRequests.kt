package app.dive.util3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Builds the Glide request for the [version] of [media] (null when there is no media or it has no
 * url at that version). The image is cached under its signing key, so a refreshed url of the same
 * image hits the cache. Once the signed url needs a refresh and the media belongs to the dive
 * [activityId], refreshedImage gives the dive's images with new urls and the expired image still
 * cached.
 */
fun CoroutineScopeFactory.loadImage(
    context: Context,
    scope: CoroutineScope,
    imageView: ImageView,
    media: ImageMedia?,
    version: ImageVersion,
    activityId: Long?
): ImageBuilderResult<List<ImageMedia>>? {
    val image = media?.getImage(version) ?: return null
    val url = image.url ?: return null
    val signature = ObjectKey(image.key ?: url)
    val requestBuilder = Glide.with(imageView).load(url).signature(signature)
    val refreshedImage = scope.async {
        if (activityId == null || !media.needsRefresh(context, version)) {
            return@async null
        }
        val refreshedMedia = async { DiveActivityApi.getDetail(activityId)?.media?.images.orEmpty() }
        val expiredDrawable = withContext(Dispatchers.IO) {
            runCatching {
                Glide.with(context).load(url).signature(signature).onlyRetrieveFromCache(true).submit().get()
            }.getOrNull()
        }
        ImageRefreshResult(refreshedMedia, expiredDrawable)
    }
    return ImageBuilderResult(requestBuilder, refreshedImage)
}

/** Shows the grey placeholder colour of the app's images while [request] loads. */
fun <T> CoroutineScopeFactory.withDefaults(request: RequestBuilder<T>, context: Context): RequestBuilder<T> =
    request.placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.ce_17)))
