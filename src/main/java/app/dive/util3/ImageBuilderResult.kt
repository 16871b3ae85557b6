package app.dive.util3

import com.bumptech.glide.RequestBuilder

/**
 * requestBuilder may be null, but refreshedImage is always present.
 */
data class ImageBuilderResult(
    val requestBuilder: RequestBuilder<*>?,
    val refreshedImage: kotlinx.coroutines.Job
)
