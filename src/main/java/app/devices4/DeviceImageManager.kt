/*
 * Holds the per-URL state that DeviceImageLoadTask reads and writes: the cache file location, the
 * failure flag, the current load job and the lock guarding that job. Its companion holds
 * process-wide state shared by all instances. Cached bitmaps are looked up in memory first, then
 * decoded from disk and added to memory.
 */
package app.devices4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import cache.SizedLruCache
import app.adapters.AppHelpers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import app.dive.util3.CoroutineScopeFactory
import app.gear.GcsDateTimeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.joda.time.DateTime
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DeviceImageManager(val mImageUrl: String) {
    val lock = ReentrantLock()
    var downloadFailed = false
    var loadJob: Deferred<Bitmap?>? = null

    /**
     * Uses only the URL's path, encoded with Uri.encode so its slashes become part of one file
     * name: a path of "/a/b.png" gives "DeviceImages/%2Fa%2Fb.png". URLs that differ only in host
     * or query therefore share a file. Returns null when the URL has no path.
     */
    fun getCacheFile(): File? {
        val encodedPath = Uri.parse(mImageUrl).path?.let(Uri::encode)
            ?: return null

        return File(
            AppHelpers.getAppContext().cacheDir.toString() +
                    File.separator + "DeviceImages" + File.separator + encodedPath
        )
    }

    /**
     * A memory hit is returned even if the file is gone. A file that fails to decode gives null
     * and adds nothing to memory.
     */
    fun loadFromDisk(cacheFile: File): Bitmap? {
        val cachedBitmap = memoryCache.get(mImageUrl)
        return cachedBitmap ?: run {
            if (!cacheFile.exists()) {
                return null
            }

            BitmapFactory.decodeFile(cacheFile.absolutePath)
                ?.also { bitmap ->
                    memoryCache.put(mImageUrl, bitmap)
                }
        }
    }

    companion object {
        val CACHE_MAX_AGE = 7.toDuration(DurationUnit.DAYS)

        @JvmField
        val memoryCache = SizedLruCache(31457280, 2)

        var scope = CoroutineScopeFactory.create(SupervisorJob())

        /** Serializer of the stored download attempt times: image URL to the time of its last attempt. */
        val diskCacheLazy: KSerializer<Map<String, DateTime>> by lazy {
            MapSerializer(String.serializer(), GcsDateTimeSerializer)
        }

        // Guards the stored download attempt times
        val attemptsLock: ReentrantLock = ReentrantLock()
    }
}
