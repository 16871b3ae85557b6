/*
 * Produces one of two image caches on each invoke, choosing by the kind fixed at construction. The
 * memory branch picks a heap fraction, converts the app's memory class from MB to bytes, and wraps
 * the chosen cache with a fresh BitmapPool in a MemoryCacheHolder. The disk branch builds its
 * cache only once under a lock on DiskCacheHolder and stores it there, so later calls reuse it.
 */
package app.imagecache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import app.background.ResponseDispatcher
import app.devicesync.DeviceSyncHandler2
import app.diskcache.CacheHandle
import app.diskcache.DiskCacheBuilder
import cache.bitmap.BitmapPool
import cache.bitmap.MemoryCacheHolder
import cacheutil.DiskCacheHolder
import kotlinx.coroutines.Dispatchers
import files.FileUtils
import kotlin.jvm.functions.Function0
import paths.PathUtils
import storage.FileSystems

class CacheFactory(
    val context: ContentType,
    private val kind: Int
) : Function0<Any> {

    // kind 0 builds the memory cache, any other kind returns the shared disk cache
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val context: Context = this.context.context

                // A fifth of the heap by default and 0.15 on low-RAM devices; if the service
                // lookup throws, 0.2 stays.
                var percent = 0.2
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }

                val bitmaps = BitmapPool(0)

                var memoryCacheSize7 = 0
                if (percent > 0.0) {
                    // memory class in MB, 256 when it cannot be read
                    var availableMemory = 256
                    try {
                        val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                        // Large-heap apps read largeMemoryClass, others memoryClass; any exception
                        // keeps the 256 MB default.
                        val largeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        availableMemory = if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
                    } catch (e: Exception) {
                    }
                    // Example: 0.2 × 256 × 1048576 = 53687091 bytes; a low-RAM device with
                    // memoryClass 128 gets 0.15 × 128 × 1048576 = 20132659.
                    memoryCacheSize7 = (percent * availableMemory * 1024 * 1024).toInt()
                }
                // A size of zero or below, as from a memory class of zero, selects
                // ResponseDispatcher instead of DeviceSyncHandler2; both get the same pool.
                val cache = if (memoryCacheSize7 > 0) {
                    DeviceSyncHandler2(memoryCacheSize7, bitmaps)
                } else {
                    ResponseDispatcher(bitmaps, 3)
                }
                return MemoryCacheHolder(cache = cache, pool = bitmaps)
            }
            else -> {
                val context: Context = this.context.context
                // Locking DiskCacheHolder makes concurrent callers share one instance; once
                // stored, it is returned on every later call whatever context this factory holds.
                return synchronized(DiskCacheHolder) {
                    var diskCache: CacheHandle? = DiskCacheHolder.instance
                    if (diskCache == null) {
                        val builder = DiskCacheBuilder()
                        builder.fileSystem = FileSystems.DEFAULT
                        builder.maxSizePercent = 0.02
                        // Bounds are 10 MiB (10485760) and 250 MiB (262144000) around a 0.02
                        // fraction, with the cache's work run on Dispatchers.IO.
                        builder.minSizeBytes = 10485760L
                        builder.maxSizeBytes = 262144000L
                        builder.dispatcher = Dispatchers.IO
                        val cacheDir = context.cacheDir
                        if (cacheDir == null) {
                            // Throwing here leaves DiskCacheHolder.instance unset, so the next
                            // call tries to build the disk cache again.
                            throw IllegalStateException("cacheDir == null")
                        }
                        // mkdirs creates the directory when missing and its result is ignored; the
                        // subdirectory from FileUtils then becomes the cache path.
                        cacheDir.mkdirs()
                        val file = FileUtils.cacheSubdirectory(cacheDir)
                        builder.directory = PathUtils.toPath(file)
                        diskCache = builder.build()
                        DiskCacheHolder.instance = diskCache
                    }
                    diskCache
                }
            }
        }
    }
}
