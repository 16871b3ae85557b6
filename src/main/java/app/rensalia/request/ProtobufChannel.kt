package app.rensalia.request

import android.os.SystemClock
import app.polling.Clock
import com.garmin.gfdi.protobuf.ProtobufException
import com.google.protobuf.ExtensionRegistryLite
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.completeWith

/**
 * One-shot completion signal used to bridge responses.
 *
 * @property callback     Callback invoked once on completion (success/failure).
 */
class ProtobufChannel(
    val extensionRegistry: ExtensionRegistryLite,
    val clock: Clock,
    val callback: (Result<Any>) -> Boolean,
) {
    /**
     * Starts at construction time on the elapsed-realtime clock, which is unaffected by wall-clock
     * changes.
     */
    val lastReceivedMillis = AtomicLong(SystemClock.elapsedRealtime())
    /**
     * Cleared by the first offer, so the callback runs at most once and later results and errors
     * are dropped.
     */
    val open = AtomicBoolean(true)
    val buffer = ByteArrayOutputStream()
    private val completion = CompletableDeferred<Any>()

    /**
     * Signal a protocol error.
     *
     * @param message The responsible message.
     */
    fun reportError(message: String) {
        offer(Result.failure(ProtobufException(message)))
    }

    /**
     * Offer a result to the completion channel.
     *
     * @param value The result to offer.
     * @return The callback's result, or `false` if already completed.
     */
    fun offer(value: Result<Any>): Boolean = if (open.compareAndSet(true, false)) {
        completion.completeWith(value)
        callback(value)
    } else {
        false
    }

    /**
     * Waits for the result offered first, and returns its value or throws its failure.
     */
    suspend fun await(): Any = completion.await()
}
