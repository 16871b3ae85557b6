/*
 * Sends a stream's bytes to one service on a MultiLink connection and hands incoming packets to a
 * listener. Writes pass through operationQueue. writeBlocks sends over the reliable helper with at
 * most two chunk sends outstanding. When there is no helper it falls back to writeUnreliable,
 * which puts the handle byte in front of each packet. Packets given to the constructor are
 * replayed on the single-thread executor once a listener is set. closeResources stops the queue,
 * cancels jobs and pending sends and clears the listener, and close also closes the handle on the
 * communicator.
 */
package app.dispatch3

import app.io.ByteArraySource
import app.io.RandomAccessStream
import com.garmin.device.multilink.MultiLinkException
import com.garmin.device.multilink.reliable.MLRConnectionHelper
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.guava.asDeferred
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.guava.future
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class MultiLinkService(
    connectionId: String,
    val info: ServiceInfo,
    private val communicator: MultiLinkCommunicator,
    private val writer: MultiLinkWriteQueue,
    private val reliableHelper: MLRConnectionHelper?,
    initialData: ArrayList<ByteArray>?
) {
    val logger = org.slf4j.LoggerFactory.getLogger(MultiLinkLog.formatTag(this, "MultiLinkService", connectionId))

    private val operationQueue: OperationQueue<Unit> = OperationQueue(MAX_JOBS)
    /**
     * Monitor for callback and initialData, so setCallback and closeResources read and swap them
     * as one step.
     */
    val lock = ByteArray(0)
    /**
     * Renames the JVM setter, which would otherwise clash with setCallback(MultiLinkListener)
     * because both take the same JVM parameter type.
     */
    @set:JvmName("setCallbackProperty")
    var callback: MultiLinkListener? = null
    /**
     * One thread, so queued packet deliveries run one at a time in the order they were submitted.
     */
    val executor = Executors.newSingleThreadExecutor()
    /**
     * Copied so later changes to the caller's list have no effect here; null becomes an empty
     * list.
     */
    var initialData: ArrayList<ByteArray>? = if (initialData != null) ArrayList(initialData) else ArrayList()

    // Reliable writes are split into chunks; these track the two chunk sends that may be in flight at once.
    private var pendingWrite: Deferred<Void?>? = null
    private var pendingFlush: Deferred<Void?>? = null

    suspend fun write(source: RandomAccessStream, progress: ((Long, Long) -> Unit)?) {
        // An empty or negative-size source returns at once without touching the queue.
        if (source.size <= 0) {
            return
        }
        operationQueue.execute {
            writeBlocks(source, progress)
        }
    }

    suspend fun close() {
        closeResources()

        try {
            // Runs after local cleanup; a failure here is logged and not rethrown.
            communicator.closeHandle(info.serviceId, info.handle).await()
        } catch (exception: Exception) {
            // best effort
            logger.error("Failure closing service ${info.serviceId}", exception)
        }
    }

    fun closeResources() {
        // Stop the queue and take everything that's still waiting in it.
        val jobs = synchronized(operationQueue.queue) {
            // Done under the queue's monitor so stopping, snapshotting and clearing happen as one
            // step.
            operationQueue.running = false
            val queuedJobs = operationQueue.queue.map { it.job }
            operationQueue.queue.clear()
            queuedJobs
        }

        // Cancel the running operation and anything that was in the queue.
        operationQueue.current?.let {
            it.job.cancel("OperationQueue closed")
        }
        for (job in jobs) {
            job.cancel("OperationQueue closed")
        }

        pendingWrite?.cancel(null)
        pendingFlush?.cancel(null)

        reliableHelper?.onCloseHandle(info.handle)
        // The listener is taken and cleared under lock, then notified outside it.
        val selectedCallback = synchronized(lock) {
            val selectedCallback = callback
            callback = null
            selectedCallback
        }
        selectedCallback?.onStatus(info.serviceId)
        // shutdown still lets an initial-data delivery that was already submitted run to the end.
        executor.shutdown()
    }

    // Completes once the data is written to the service, or fails with the write's error.
    fun subscribe(listener: ByteArraySource): ListenableFuture<Unit> = GlobalScope.future {
        write(listener, null)
    }

    // Set callback and post initial data to the executor.
    fun setCallback(callback: MultiLinkListener) {
        var previousInitialData: ArrayList<ByteArray>? = null
        synchronized(lock) {
            this.callback = callback
            previousInitialData = initialData
            // Nulling it means a second setCallback replays nothing: previousInitialData is then
            // null and forEach is skipped.
            initialData = null
            // The task captures the callback parameter, not the field, so it still delivers if
            // closeResources clears the field first.
            executor.submit(Runnable {
                previousInitialData?.forEach { datum ->
                    callback.onPacket(info.serviceId, datum)
                }
            })
        }
    }

    suspend fun writeBlocks(source: RandomAccessStream, progress: ((Long, Long) -> Unit)?) {
        if (reliableHelper == null) {
            logger.warn("Service is reliable, but reliable helper is null. Switching to unreliable write")
            writeUnreliable(source, progress)
            return
        }
        var payloadSize = communicator.maxPayloadSize(true)
        val blocks = MLR_BUFFER_SIZE / payloadSize
        // needed to avoid rounding down to zero
        payloadSize = if (blocks == 0 || blocks == 1) payloadSize else blocks * payloadSize

        var offset: Long = 0
        // Reset so deferreds left over from an earlier write are never awaited.
        pendingWrite = null
        pendingFlush = null
        while (source.isEndOfStream()) {
            // Each chunk waits for the send issued two chunks earlier before being sent.
            pendingWrite?.await()
            pendingWrite = sendReliableChunk(source, payloadSize, offset, progress)
            // Advanced by the full payload size even when the read came up short; offset only
            // feeds progress reports.
            offset += payloadSize

            if (!source.isEndOfStream()) break

            pendingFlush?.await()
            pendingFlush = sendReliableChunk(source, payloadSize, offset, progress)
            offset += payloadSize
        }

        // Waits for both outstanding sends, so the method returns only after the last chunk
        // completes and rethrows a send's failure.
        pendingWrite?.await()
        pendingFlush?.await()
    }

    fun sendReliableChunk(source: RandomAccessStream, payloadSize: Int, offset: Long, progress: ((Long, Long) -> Unit)?): Deferred<Void?> {
        var chunk = ByteArray(payloadSize)
        val actual = source.read(chunk, 0, chunk.size)

        if (actual != chunk.size) {
            // A short read trims the chunk so only the bytes actually read are sent.
            chunk = chunk.copyOf(actual)
        }

        try {
            val future = reliableHelper!!.sendDataBlob(info.handle, chunk)

            // The callback runs directly on the thread that completes the future.
            Futures.addCallback(future, ReliableWriteCallback(progress, offset, actual, source, this), MoreExecutors.directExecutor())
            return future.asDeferred()
        } catch (exception: Exception) {
            // Only errors thrown while issuing the send are wrapped here; a later failure of the
            // future surfaces when its deferred is awaited.
            throw if (exception !is MultiLinkException) MultiLinkException("Failed reliable write", exception) else exception
        }
    }

    suspend fun writeUnreliable(source: RandomAccessStream, progress: ((Long, Long) -> Unit)?) {
        val requestSize = communicator.maxPayloadSize(false)
        var written: Long = 0
        // One extra byte at index 0 carries the handle; data is read starting at index 1.
        val buffer = ByteArray(requestSize + 1)
        buffer[0] = info.handle.toByte()

        while (source.isEndOfStream()) {
            val actual = source.read(buffer, 1, requestSize)
            // Example: with requestSize 20, a 12-byte read gives a 13-byte packet, the handle plus
            // the data.
            val toWrite = if (actual == requestSize) { buffer } else { buffer.copyOf(actual + 1)}

            try {
                val operation = writer.enqueue(info.handle, toWrite)
                // Awaited before the next read, which overwrites buffer, and buffer may be the
                // very array just enqueued.
                operation.await()

                written += actual
                // Reports the running byte count against the source's total size.
                progress?.invoke(written, source.size)
            } catch (exception: Exception) {
                throw if (exception !is MultiLinkException) MultiLinkException("Failed write", exception) else exception
            }
        }
    }

    private class ReliableWriteCallback(
        private val progress: ((Long, Long) -> Unit)?,
        private val offset: Long,
        private val bytesWritten: Int,
        private val source: RandomAccessStream,
        private val service: MultiLinkService
    ) : FutureCallback<Void?> {

        override fun onFailure(exception: Throwable) {
            // A failed chunk leaves progress at the offset where that chunk starts.
            progress?.invoke(offset, source.size)
        }

        override fun onSuccess(result: Void?) {
            // Example: offset 8192 with 4000 bytes written reports 12192.
            progress?.invoke(offset + bytesWritten, source.size)
        }
    }

    companion object {
        private const val MLR_BUFFER_SIZE = 4 * 1024
        private const val MAX_JOBS = 5
    }
}
