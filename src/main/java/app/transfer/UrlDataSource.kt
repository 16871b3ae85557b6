/*
 * Serves a remote URL as a seekable stream by downloading it once into a local file under the
 * source folder and then reading that file. Each read runs doDownload through prefetch.
 * ensureFileReady checks the local copy and, when it is empty, launches a single download
 * coroutine that is tracked by a CompletableDeferred in downloadJob; doDownload then awaits that
 * deferred. Failures become CoreTransferException types, and close deletes the file and cancels
 * the download scope.
 */
package app.transfer

import app.filetransfer.ErrorCode
import app.rensalia.proto.DeviceInfo2
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UrlSourceException
import com.garmin.sync.gc.exception.ServerException
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import devicesync3.CoreTransferUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import messages.ServerFailureType
import org.slf4j.LoggerFactory
import app.network.ServiceAvailability
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import java.nio.channels.Channels
import java.util.concurrent.atomic.AtomicReference

/**
 * An [RandomAccessStream] implementation to read from a URL to mimic a randomly seekable source
 * as for file.
 *
 * The first usage requires downloading the whole file to disk. Further uses can read from the
 * local file.
 */
internal open class UrlDataSource internal constructor(
    private val file: File,
    val metadata: FileMetadata,
    val url: String,
) : LazyDataSource(FileStreamFactory(file, FileStreamFactory.KIND_PREFETCH)) {

    /**
     * CoroutineScope adds a Job to this context, so scope.cancel in close stops a running
     * download.
     */
    private val scope = CoroutineScope(CoroutineName("UrlDataSource"))

    override suspend fun prefetch() {
        doDownload()
    }

    /**
     * Null means that no download is stored. A stored deferred lets concurrent callers await the
     * same download.
     */
    private val downloadJob: AtomicReference<CompletableDeferred<Unit>?> = AtomicReference(null)

    @Synchronized
    override fun close() {
        super.close()
        file.delete()
        scope.cancel()
    }

    /**
     * Size is the length of the local file, so it stays 0 until bytes arrive.
     */
    override fun getSize(): Long = file.length()

    internal constructor(deviceInfo: DeviceInfo2, metadata: FileMetadata, url: String) : this(
        sourceFile(deviceInfo, metadata),
        metadata,
        url
    )

    /**
     * Lack of network, whether thrown directly or reported by the server, becomes
     * NETWORK_UNAVAILABLE. Other server errors become RESOURCE_UNAVAILABLE when the service is
     * flagged unavailable, and otherwise a UrlSourceException carrying the status code. A
     * CoreTransferException passes through unchanged, and anything else is logged and wrapped.
     */
    internal fun toTransferException(exception: Exception): CoreTransferException {
        return when (exception) {
            is NoNetworkException -> CoreTransferException(
                ErrorCode.NETWORK_UNAVAILABLE,
                exception
            )
            is ServerException -> {
                val errorType = exception.failure
                when {
                    errorType == ServerFailureType.NO_NETWORK_CONNECTIVITY -> CoreTransferException(
                        ErrorCode.NETWORK_UNAVAILABLE,
                        exception,
                    )
                    // This is checked after the connectivity case, so a server reporting no
                    // connectivity still maps to NETWORK_UNAVAILABLE.
                    !ServiceAvailability.available.get() -> CoreTransferException(
                        ErrorCode.RESOURCE_UNAVAILABLE,
                        "SYNC Service is not available",
                        exception
                    )
                    else -> UrlSourceException(
                        exception,
                        "Failed doDownload with $errorType",
                        exception.statusCode,
                        url
                    )
                }
            }
            is CoreTransferException -> exception
            else -> {
                LOG.error("Failed doDownload", exception)
                UrlSourceException(
                    exception,
                    "Failed doDownload with unexpected exception: ${exception.message}",
                    url = url
                )
            }
        }
    }

    @Throws(CoreTransferException::class)
    internal open suspend fun downloadTo(file: File) {
        // An empty URL downloads nothing and returns normally.
        if (url.isNotEmpty()) {
            try {
                val connection = URL(url).openConnection()
                val urlConnection = FirebasePerfUrlConnection.instrument(connection) as URLConnection
                val readable = Channels.newChannel(urlConnection.inputStream)
                readable.use {
                    // FileOutputStream truncates the file, transferFrom with Long.MAX_VALUE copies
                    // from position 0 until the stream ends, and use closes both handles.
                    FileOutputStream(file).use { output ->
                        output.channel.transferFrom(readable, 0, Long.MAX_VALUE)
                    }
                }
            } catch (exception: Exception) {
                throw toTransferException(exception)
            }
        }
    }

    @Throws(CoreTransferException::class)
    internal suspend fun doDownload() {
        try {
            // Starts the download if needed; await then suspends until it completes, or rethrows
            // its failure.
            ensureFileReady()
            downloadJob.get()?.await()
        } catch (exception: Exception) {
            // Only a CoreTransferException passes through unchanged; every other exception is
            // logged and wrapped.
            when (exception) {
                is CoreTransferException -> {
                    throw exception
                }
                else -> {
                    LOG.error("Failed doDownload", exception)
                    throw UrlSourceException(
                        exception,
                        "Failed doDownload with unexpected exception: ${exception.message}",
                        url = url
                    )
                }
            }
        }
    }

    /**
     * Deletes a local file whose length disagrees with a known positive size and starts the
     * download when no local data exists. Returns false while a download is still active.
     */
    fun ensureFileReady(): Boolean {
        // Applies only when the size is known, no download is active and some bytes exist. For
        // example, metadata 1000 B with 400 B on disk is deleted and the job cleared, so the
        // download starts again.
        if (metadata.size > 0 && downloadJob.get()?.isActive != true &&
            file.length() != 0L && file.length() != metadata.size
        ) {
            // Delete so that we can download from beginning of file
            LOG.warn(buildString {
                append("Delete invalid file: Metadata(")
                append(metadata.size)
                append("B), File(")
                append(file.length())
                append(")B")
            })
            file.delete()
            // Clearing the stored job lets the compareAndSet below start a fresh download.
            downloadJob.set(null)
        }
        // Reaching here with bytes on disk means the size is unknown, a download is running, or
        // the length already matches; in each case no new download starts.
        if (file.length() != 0L) {
            return false
        }

        val futureJob = CompletableDeferred<Unit>()
        do {
            // Only the caller that swaps null for its own deferred launches the download; a caller
            // that loses the race falls through to the job already stored.
            if (downloadJob.compareAndSet(null, futureJob)) {
                scope.launch {
                    try {
                        downloadTo(file)
                        futureJob.complete(Unit)
                    } catch (exception: Exception) {
                        // Edge case that download failed can still leave partial download
                        if (metadata.size <= 0 && file.length() > 0) {
                            // With an unknown size (0 or less), the length check above cannot
                            // detect a partial file, so it is removed here. With a known size, the
                            // mismatch is caught on the next call.
                            LOG.warn(buildString {
                                append("Failed download ")
                                append(exception.message)
                                append(". Remove partial file(")
                                append(file.length())
                                append("B)")
                            })
                            file.delete()
                        }
                        // The failure reaches waiting doDownload calls through await.
                        futureJob.completeExceptionally(exception)
                    }
                }
                break
            }
        } while (downloadJob.get() == null)
        val deferred = downloadJob.get()
        // True once the stored download is finished or failed, false while it runs.
        return !(deferred != null && deferred.isActive)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("UrlDataSource")

        private fun sourceFile(deviceInfo: DeviceInfo2, metadata: FileMetadata): File {
            // Downloaded sources sit in a source folder, apart from the sink folder used by
            // FileDataSink.
            val path = "${CoreTransferUtil.transferRootPath}//source"
            return CoreTransferUtil.getTransferFile(deviceInfo.unitId, metadata, path)
        }
    }
}
