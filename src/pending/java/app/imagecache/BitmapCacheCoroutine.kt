/*
 * Builds a CacheFetch from the request (passed twice), the loader's interceptors, 0, the size and
 * the key, plus a flag for whether a cached bitmap was given, and returns its fetch result.
 */
package app.imagecache

import android.graphics.Bitmap
import app.continuations.CacheFetch
import app.size.Size2
import imagerequest.ImageRequest

/** Asynchronously start loading [target] and return the result. */
suspend fun bitmapCacheCoroutine(
    target: ImageRequest,
    loader: ResourceHolder,
    request: Size2,
    key: BadgeClickListener,
    cache: Bitmap?
): Any {
    val fetcher = CacheFetch(
        target,
        loader.interceptors,
        0,
        target,
        request,
        key,
        cache != null
    )

    return fetcher.fetch(target)
}
