/*
 * Caches serialized analytics events on disk, one per file in an app-private directory, and owns a
 * one-at-a-time IO coroutine scope plus a lazy Gson and logger. writeEventFile returns the written
 * file, or null after logging any failure.
 */
package analytics.cache

import analytics.omt.AnalyticsBatchConfig
import app.devicesync2.AnalyticsClientProvider
import androidx.core.util.AtomicFile
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import org.slf4j.Logger
import java.io.FileOutputStream
import java.util.UUID

class LocalEventCache(
    val androidContext: AnalyticsClientProvider,
    val config: AnalyticsBatchConfig
) {
    val scope = CoroutineScope(
        CoroutineName("OMT#LocalCache")
                + Dispatchers.IO.limitedParallelism(1)
    )

    val gsonLazy = lazy(LazyThreadSafetyMode.NONE, CacheSingletonProvider.gsonProvider)

    companion object {
        val cacheThread = lazy(CacheSingletonProvider.loggerProvider)

        fun writeEventFile(service: LocalEventCache, eventType: String, serialized: String): File? {
            var newFile: File? = null
            var stream: FileOutputStream? = null
            var atomicFile: AtomicFile? = null
            try {
                val cacheDir = service.androidContext.context.getDir("OMT_ANALYTICS_DIR", 0)
                cacheDir.mkdirs()

                // The prefix check ignores case, so an event type such as SAMD_SYNC gets a name
                // like samd_<uuid>; every other type gets a bare UUID.
                val fileName = if (eventType.startsWith("samd", ignoreCase = true)) {
                    "samd_${UUID.randomUUID()}"
                } else {
                    UUID.randomUUID().toString()
                }

                val candidate = File(cacheDir, fileName)
                atomicFile = AtomicFile(candidate)
                // AtomicFile writes to a separate new file and replaces the target only in
                // finishWrite, so the target never holds a half-written event.
                stream = atomicFile.startWrite()
                stream.write(serialized.toByteArray())
                atomicFile.finishWrite(stream)
                newFile = candidate
            } catch (e: Exception) {
                (cacheThread.value as Logger).error("saveSerializedEvent", e)
                // atomicFile is null only if the failure came before it was created; otherwise
                // failWrite discards the partial write.
                if (atomicFile != null) {
                    atomicFile.failWrite(stream)
                }
            }

            return newFile
        }
    }
}
