package app.dive.util3

import android.content.Context
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds the coroutine scopes that the app's objects own (a job and/or dispatcher as context). */
object CoroutineScopeFactory {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** True while [response] is a request that has started and not completed yet. */
    @JvmStatic
    fun isLoading(response: ServerResponse<*>?): Boolean = response != null && !response.isComplete

    /** True when [response] carries an error. */
    @JvmStatic
    fun isFailed(response: ServerResponse<*>?): Boolean = response?.error != null

    /**
     * True when the image that [url] signs with [key] is still held by the image loader: in the
     * memory cache under [key] (the carousel's memoryCacheKey) or in the disk cache under [url].
     * A held image is shown even after its signed url has expired.
     */
    suspend fun checkImageExpired(context: Context, url: String, key: String): Boolean =
        withContext(Dispatchers.IO) {
            val imageLoader = SingletonImageLoader.get(context)
            imageLoader.memoryCache?.get(MemoryCache.Key(key)) != null ||
                imageLoader.diskCache?.openSnapshot(url)?.use { true } == true
        }
}
