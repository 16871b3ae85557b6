/*
 * Holds an optional Glide request for the image and a pending refresh that may yield nothing.
 */
package app.dive.util3

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.Deferred

data class ImageBuilderResult<out T>(
    val requestBuilder: RequestBuilder<Drawable>?,
    val refreshedImage: Deferred<ImageRefreshResult<T>?>
)
