package app.background

import android.graphics.Bitmap
import android.util.LruCache

/**
 * In-memory cache of map tile images, bounded by their size in bytes. [kind] is the variant the
 * callers create it with; 0 is the tile cache.
 */
class TileLruCache(maxSize: Int, val kind: Int) : LruCache<OsmConfig, Bitmap>(maxSize) {
    override fun sizeOf(key: OsmConfig, value: Bitmap): Int = value.byteCount
}
