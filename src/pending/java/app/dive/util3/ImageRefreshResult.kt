package app.dive.util3

import android.graphics.drawable.Drawable

/**
 * Either field may be null independently of the other.
 */
data class ImageRefreshResult(
    val imageMedia: Hg.H_2?,
    val expiredImageDrawable: Drawable?
)
