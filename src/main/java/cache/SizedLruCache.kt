package cache

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Memory cache of bitmaps by key, limited to [maxSize] bytes of pixel data; the least recently
 * used bitmaps are dropped first. [kind] tells the callers' caches apart.
 */
class SizedLruCache(maxSize: Int, val kind: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}
