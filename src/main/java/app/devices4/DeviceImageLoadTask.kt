/*
 * Loads one device image bitmap for a DeviceImageManager on the IO dispatcher, choosing between
 * the cache, a network download or nothing. A shared map of image URL to last attempt time,
 * guarded by DeviceImageManager.attemptsLock, decides the path: a recent attempt that failed
 * blocks any retry, and a recent attempt prefers the cached copy. A successful download is written
 * to the cache file as PNG and put in the shared memory cache, and each download attempt records
 * the current time. In every outcome loader.loadJob is cleared under loader.lock before the result
 * is returned or the throwable is rethrown.
 */
package app.devices4

import android.graphics.Bitmap
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableException
import files.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import logging.LogUtil
import network.NetworkImageLoader
import org.joda.time.DateTime
import urls.UrlUtils
import app.dive.util3.AppLogger
import java.io.FileOutputStream
import kotlin.time.DurationUnit

class DeviceImageLoadTask(private val loader: DeviceImageManager) {
    /**
     * Returns null when the URL has no usable cache path, is not a valid URL, is blocked by a
     * recent failure, or cannot be downloaded and has no cached copy.
     */
    suspend fun load(scope: CoroutineScope): Bitmap? {
        val lock = loader.lock
        try {
            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                val cacheFile = loader.getCacheFile() ?: return@withContext null
                val imageUrl = loader.mImageUrl
                val url = UrlUtils.toUrlOrNull(imageUrl) ?: return@withContext null

                // Whether a download was attempted within the max age
                val attemptsLock = DeviceImageManager.attemptsLock
                attemptsLock.lock()
                // True only when a time is stored for this URL and that time plus CACHE_MAX_AGE in
                // whole days is still in the future; an attempt stored 3 days ago gives true, one
                // stored 8 days ago gives false, and no entry gives false.
                val attemptedRecently = try {
                    (GncsLibraryCallback.loadImageCache() as Map<String, DateTime>)[imageUrl]
                        ?.plusDays(DeviceImageManager.CACHE_MAX_AGE.toLong(DurationUnit.DAYS).toInt())
                        ?.isAfterNow == true
                } finally {
                    attemptsLock.unlock()
                }

                // A recent attempt that set the failure flag returns null without touching the
                // network or the disk.
                if (attemptedRecently && loader.downloadFailed) {
                    AppLogger.warn(
                        "DeviceImageManager",
                        "Not attempting to download failed device image: $imageUrl"
                    )
                    return@withContext null
                }
                // If the recent attempt left nothing in memory or on disk, loadFromDisk gives null
                // and the code falls through to a fresh download.
                if (attemptedRecently) {
                    val cached = loader.loadFromDisk(cacheFile)
                    if (cached != null) {
                        return@withContext cached
                    }
                }
                // Cleared before the new attempt, so only this attempt's outcome can set it again.
                loader.downloadFailed = false

                coroutineScope {
                    val downloaded: Bitmap? = try {
                        val image = NetworkImageLoader.loadBitmap(url)
                        AppLogger.info("DeviceImageManager", "Loaded device image for $imageUrl.")
                        image
                    } catch (exception: Exception) {
                        LogUtil.log(
                            "Failed to load device image: ",
                            exception.message,
                            "DeviceImageManager",
                            null
                        )
                        // A missing network leaves the flag unset, so a later call within the max
                        // age can still retry instead of being refused above.
                        if (exception !is NetworkNotAvailableException) {
                            loader.downloadFailed = true
                        }
                        null
                    }

                    if (downloaded != null) {
                        // Checks cancellation before writing the file, so a cancelled load leaves
                        // the cache file untouched.
                        ensureActive()
                        try {
                            FileUtils.ensureParentExists(cacheFile)
                            FileOutputStream(cacheFile).use { stream ->
                                downloaded.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                        } catch (exception: Exception) {
                            LogUtil.log(
                                "Failed to cache device image to disk: ",
                                exception.message,
                                "DeviceImageManager",
                                null
                            )
                        }
                        coroutineContext.ensureActive()
                        DeviceImageManager.memoryCache.put(imageUrl, downloaded)
                    }

                    // The attempt time is recorded whether the download succeeded or failed; the
                    // read and the write happen under one lock so that concurrent loads do not
                    // drop each other's entries.
                    attemptsLock.lock()
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val attempts = GncsLibraryCallback.loadImageCache() as Map<String, DateTime>
                        GncsLibraryCallback.saveImageCache(attempts + (imageUrl to DateTime.now()))
                    } finally {
                        attemptsLock.unlock()
                    }

                    var result = downloaded
                    // On a failed download an older cached copy is returned if one exists, and the
                    // flag is cleared so a later call within the max age is not refused.
                    if (result == null) {
                        result = loader.loadFromDisk(cacheFile) ?: return@coroutineScope null
                        loader.downloadFailed = false
                    }
                    result
                }
            }

            lock.lock()

            try {
                loader.loadJob = null
                return bitmap
            } finally {
                lock.unlock()
            }
        } catch (throwable: Throwable) {
            lock.lock()

            try {
                loader.loadJob = null
            } finally {
                lock.unlock()
            }

            throw throwable
        }
    }
}
