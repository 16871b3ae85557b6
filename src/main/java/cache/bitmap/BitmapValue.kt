package cache.bitmap

import android.graphics.Bitmap

/**
 * A bitmap together with its extras.
 */
internal data class BitmapValue(
    val bitmap: Bitmap,
    val extras: Map<out Any, Any>
) {
    /**
     * The text names the type Value rather than BitmapValue and is followed by both fields.
     */
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
