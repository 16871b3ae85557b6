/*
 * Holds one outgoing message, with its transaction ID, type and payload, and settles the reply
 * that comes back for it. onResponse only acts when a CompletableDeferred has been stored in
 * pendingResponse. It takes and clears that deferred in one atomic step, so each deferred is
 * completed at most once. A reply that arrives while none is stored is logged and dropped.
 */
package gfdi.connection

import animation.period.DeviceSyncWorker
import app.dive.util2.buildGfdiTag
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.GfdiWatchdog
import com.garmin.gfdi.ResponseStatus
import app.messaging.NullableHexValue
import com.garmin.gfdi.ResponseStatusException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

internal class SendMessageTask(
    val writer: DeviceSyncWorker,
    val transactionId: NullableHexValue,
    val messageType: Int,
    val messagePayload: ByteArray,
    val config: ConnectionConfig,
    val responseListener: GfdiWatchdog?,
) {
    val timeoutMillis = 45_000L
    internal val logger = LoggerFactory.getLogger(buildGfdiTag(this, "SendMessageTask", null))

    // The first attempt plus the configured retries.
    val remainingRetries = AtomicInteger(config.maxRetries + 1)

    val job = AtomicReference<Job?>()
    val pendingResponse = AtomicReference<CompletableDeferred<ByteArray?>?>()
    val pendingError = AtomicReference<Timer?>()

    fun onResponse(
        status: ResponseStatus,
        payload: ByteArray?,
    ) {
        val handled = pendingResponse.getAndSet(null)
        if (handled == null) {
            logger.error("Received a response while not ready.")
            return
        }

        when {
            status == ResponseStatus.ACK -> handled.complete(payload)
            // Once the retry counter has reached zero, every non-ACK status fails the deferred
            // with ResponseStatusException, whatever that status is.
            remainingRetries.get() == 0 -> handled.completeExceptionally(ResponseStatusException(status, payload))
            // NAK and UNKNOWN_OR_NOT_SUPPORTED fail at once even with retries left; any other
            // status completes the deferred with null instead of failing it.
            status == ResponseStatus.NAK || status == ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED ->
                handled.completeExceptionally(
                    ResponseStatusException(status, payload),
                )
            else -> handled.complete(null)
        }
    }
}
