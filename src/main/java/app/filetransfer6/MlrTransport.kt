/*
 * Sends a configure command for a transfer and then waits on a watchdog while the transfer runs.
 * transferData first registers the callback adapter on the transport. It then stores the output
 * sink and a new watchdog together under lock, calls configure with handle 0 and waits on the
 * watchdog. configure sends a small payload and awaits a status reply from startTransfer, and each
 * wait has its own 30 second limit. Its status bytes are turned into specific
 * MLRTransportException messages. On any failure of the transfer, closeAfterRead runs before the
 * error is rethrown.
 */
package app.filetransfer6

import app.dispatch3.MultiLinkService
import app.dive.adapter.DelegatingAdapter
import app.io.ByteSink
import app.polling.Clock
import app.polling.Watchdog
import com.garmin.device.filetransfer.mlr.MLRTransportException
import org.slf4j.Logger
import streams.Utils
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class MlrTransport(
    @JvmField val transportArgs: TransportArgs,
    @JvmField val link: Logger,
    @JvmField val deviceCallback: ((Long, Long) -> Unit)?,
) {

    /**
     * The send and the status wait in configure each get this full limit, so one configure can
     * take up to about 60 seconds.
     */
    private val timeoutMillis = 30_000L

    val scope = kotlinx.coroutines.CompletableDeferred<Any?>()
    internal val active = AtomicBoolean(true)
    /**
     * This empty array is used only as a monitor object, and transferData holds it while writing
     * transferState and pendingRequest.
     */
    val lock = ByteArray(0)
    private val cancelAction = DelegatingAdapter(this, 24)
    internal var pendingRequest: Watchdog? = null

    internal var transferState: ByteSink? = null

    suspend fun transferData(transport: MultiLinkService, output: ByteSink, clock: Clock, idleTimeoutMillis: Long) {

        transport.setCallback(cancelAction)
        val watchdog = Watchdog(idleTimeoutMillis, clock)

        // Both fields are written inside one synchronized block, so code that reads them under the
        // same lock sees the sink and watchdog of the same transfer.
        synchronized(lock) {
            transferState = output
            pendingRequest = watchdog
        }

        // On any failure the transfer is released before the error is rethrown
        val releaseOnFailure = true
        try {
            try {
                configure(transport, 0)
                // A TimeoutException from here or from configure is reported as the device failing
                // to send data.
                watchdog.awaitTimeout()

            } catch (e: TimeoutException) {
                throw MLRTransportException("Device failed to send data", e)
            } catch (e: Exception) {
                // Exceptions that are already MLRTransportException pass through unchanged, so the
                // specific messages from configure are not replaced by "Read failed".
                if (e is MLRTransportException) throw e
                throw MLRTransportException("Read failed", e)
            }
        } catch (e: Throwable) {
            if (releaseOnFailure) {
                // The release runs in NonCancellable so that it still completes when the failure
                // is a coroutine cancellation.
                withContext(NonCancellable) { closeAfterRead(transport, this@MlrTransport) }
            }
            throw e
        }
    }

    suspend fun configure(transport: MultiLinkService, handle: Int) {
        // The payload is command byte 0, then the handle masked to one byte (handle 256 becomes
        // 0), then the uid as Utils.writeValue encodes it; 10 is only the starting buffer
        // capacity.
        val payload = ByteArrayOutputStream(10).apply {
            write(0)
            write(handle and 0xFF)
            Utils.writeValue(this, transportArgs.uid)
        }

        val status = try {
            withTimeout(timeoutMillis) { sendBytes(transport, payload) }

            // A reply that is not a ByteArray fails this cast, and the resulting exception is
            // wrapped as "Failed to send configure command".
            withTimeout(timeoutMillis) { startTransfer(this@MlrTransport) } as ByteArray
        } catch (e: TimeoutCancellationException) {
            throw MLRTransportException("Device failed to respond to configure command", e)
        } catch (e: Exception) {
            throw if (e is MLRTransportException) e else MLRTransportException("Failed to send configure command", e)
        }

        // Byte 0 of the reply is never checked, byte 1 is the general status and byte 2 is the
        // configure status; for example, a reply of [x, 0, 3] fails with "unexpected transfer
        // size".
        if (status.size < 2) {
            throw MLRTransportException("Configuration failed: missing general status", null)
        }

        // Masking reads the byte as unsigned, so 0xFF is reported as 255 and not -1.
        val general = status[1].toInt() and 0xff
        if (general != 0) {
            when (general) {
                1 -> throw MLRTransportException("Configuration failed: unknown command", null)
                2 -> throw MLRTransportException("Configuration failed: invalid command data", null)
                else -> throw MLRTransportException("Configuration failed: unknown general status [$general]", null)
            }
        }

        if (status.size < 3) {
            throw MLRTransportException("Configuration failed: missing configure status", null)
        }

        val configStatus = status[2].toInt() and 0xff
        if (configStatus != 0) {
            when (configStatus) {
                1 -> throw MLRTransportException("Configuration failed: unknown transfer handle", null)
                2 -> throw MLRTransportException("Configuration failed: unexpected transfer direction", null)
                3 -> throw MLRTransportException("Configuration failed: unexpected transfer size", null)
                else -> throw MLRTransportException("Configuration failed: unknown configure status [$configStatus]", null)
            }
        }
    }

    companion object {
        // Every MultiLinkTransport runs its transfers through this one pool.
        @JvmField
        val sharedPool = MlrTransportPool(4)
        val knownMessageIds = setOf(8216, 16408, 24600, 32792, 40984, 49176, 57368)
        val cache = LinkedHashMap<Any?, Any?>()
    }
}
