package app.dive.util3

import android.graphics.drawable.Drawable

/**
 * Either field may be null independently of the other.
 */
data class ImageRefreshResult(
    val imageMedia: kotlinx.coroutines.Deferred<*>?,
    val expiredImageDrawable: Drawable?
)
