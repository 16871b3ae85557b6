/*
 * Shares device image loading across callers by URL. Each URL maps to one DeviceImageManager entry
 * in a map guarded by a class-wide lock. loadImage reuses the entry's stored load job, or starts
 * one on DeviceImageManager's scope, and callers await that job for the bitmap. getCachedBitmap
 * only reads the shared memory cache and starts no load.
 */
package app.devices4

import android.graphics.Bitmap
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.async

class ImageCache {
    companion object {
        private val lock = ReentrantLock()
        private val entries = mutableMapOf<String, DeviceImageManager>()

        suspend fun loadImage(imageUrl: String?): Bitmap? {
            // Null or blank URLs return null and add no entry to the map.
            if (imageUrl.isNullOrBlank()) return null

            val entry = getEntry(imageUrl)

            // Only one load job per URL; later callers await the same job
            entry.lock.lock()
            val job = try {
                entry.loadJob ?: run {
                    val newJob = DeviceImageManager.scope.async {
                        DeviceImageLoadTask(entry).load(this)
                    }
                    entry.loadJob = newJob
                    newJob
                }
            } finally {
                entry.lock.unlock()
            }

            return job.await()
        }

        fun getEntry(imageUrl: String): DeviceImageManager {
            lock.lock()
            return try {
                entries.getOrPut(imageUrl) { DeviceImageManager(imageUrl) }
            } finally {
                lock.unlock()
            }
        }

        fun getCachedBitmap(imageUrl: String): Bitmap? {
            val entry = getEntry(imageUrl)
            return DeviceImageManager.memoryCache.get(entry.mImageUrl)
        }
    }
}
