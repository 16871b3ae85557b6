/*
 * Result of an image refresh: optional pending media plus an optional expired drawable.
 */
package app.dive.util3

import android.graphics.drawable.Drawable

data class ImageRefreshResult<out T>(
    val imageMedia: kotlinx.coroutines.Deferred<T>?,
    val expiredImageDrawable: Drawable?
)
