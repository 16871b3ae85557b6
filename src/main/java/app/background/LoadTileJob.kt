package app.background

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.garmin.android.apps.dive.DiveApp
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.concurrent.withLock
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Loads the image of one tile cache entry: from the memory cache, else from the OsmTiles folder
 * in the cache dir, else from the tile server. Loads of one entry that overlap share one fetch.
 * The caller gets its own copy of the image and may recycle it.
 */
class LoadTileJob(private val entry: TileCache) {
    suspend fun load(): Bitmap? {
        val key = entry.config
        TileCache.defaultCacheConfig.get(key)?.let { return it.copy(it.config, false) }
        val job = entry.lock.withLock {
            @Suppress("UNCHECKED_CAST")
            (entry.pendingJob as Deferred<Bitmap?>?)?.takeIf { it.isActive }
                ?: entry.scope.async { fetch(key) }.also { entry.pendingJob = it }
        }
        val image = job.await() ?: return null
        return image.copy(image.config, false)
    }

    private fun fetch(key: OsmConfig): Bitmap? {
        try {
            val file = File(
                DiveApp.appContext.cacheDir.toString() + File.separator + "OsmTiles" + File.separator +
                    (if (key.prod) "prod" else "test") + File.separator + (if (key.nightMode) "night" else "day") +
                    File.separator + key.zoom + File.separator + key.x + "_" + key.y + ".jpg"
            )
            val bytes: ByteArray = if (file.exists()) {
                file.readBytes()
            } else {
                val url = CountryDetector.buildTileUrl(key.x, key.nightMode, key.prod, key.y, key.zoom) ?: return null
                try {
                    URL(url).openStream().use { it.readBytes() }
                } catch (e: IOException) {
                    return null
                }
            }
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
            }
            TileCache.defaultCacheConfig.put(key, bitmap)
            return bitmap
        } finally {
            // The entry only joins loads that are under way; a finished tile is found in memory.
            TileMath.lock.withLock { TileMath.cache.remove(key) }
        }
    }
}
