/*
 * Sends one Smart protobuf request to a device and suspends until its response arrives or the
 * device stays silent too long. A request id is taken from the handler under its lock, and a
 * response listener keyed by that id is started in the caller's scope. The message is then sent in
 * chunks, and the wait is repeated in slices timed from the listener's last-received time. The
 * pending-request entry is removed in the finally block, whether the call succeeds or fails.
 */
package app.rensalia.request

import android.os.SystemClock
import app.support.SharedHelpers
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDISmartProto.Smart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class SmartRequestCoroutine(
    private val handler: ProtobufHandler2,
    private val request: Smart,
) {
    suspend fun run(scope: CoroutineScope): Smart? {
        // Ids wrap after 65535 back to 0, so 65535 is used once and the next caller gets 0.
        val requestId = synchronized(handler.lock) {
            val id = handler.nextRequestId
            handler.nextRequestId++
            if (handler.nextRequestId > 65535) {
                handler.nextRequestId = 0
            }
            id
        }

        handler.logger.debug(
            "Sending " + SharedHelpers.describeMessageType(5043) +
                " [" + requestId + "]: " +
                handler.describeFields(request),
        )

        // Pending-request key: request id in the upper 32 bits, response message type in the lower 32
        val key = ((requestId.toLong() and 0xFFFFFFFFL) shl 32) or 5044L
        val responseReceiver = Ref.ObjectRef<AppUtils>()
        // Created locked; the request is only sent once the gate can be acquired
        val responseGate = Mutex(true)
        // The listener is the only other holder of the receiver reference and the gate, which is
        // created locked.
        val pendingResponse = scope.async(block = ActionListener(handler, responseReceiver, responseGate, key))
        try {
            // Suspends until the listener unlocks the gate, so sending cannot begin before the
            // listener is running.
            responseGate.lock(null)
            try {
                handler.sendChunked(5043, requestId, request)
            } finally {
                responseGate.unlock(null)
            }
            var result: Smart? = null
            while (result == null) {
                scope.ensureActive()
                val now = SystemClock.elapsedRealtime()
                val receiver = responseReceiver.element
                    ?: throw UninitializedPropertyAccessException("lateinit property responseReceiver has not been initialized")
                val last = receiver.lastReceivedMillis.get()
                // With a timeout of 5000, last 1000 and now 4000, the wait is 2000. A null result
                // loops and measures again from any newer arrival.
                if (now - last > handler.timeoutMillis) {
                    throw ProtobufException("Timed out waiting for device response")
                }
                val singleUse = ConnectionType(pendingResponse)
                val remaining = handler.timeoutMillis - (now - last)
                result = withTimeoutOrNull(remaining, singleUse)
            }

            handler.logger.debug(
                SharedHelpers.describeMessageType(5044) +
                    " [" + requestId + "] complete: " +
                    handler.describeFields(result),
            )
            return result
        } catch (ex: CancellationException) {
            // Cancellation is rethrown as a protocol error, so callers see one failure type.
            throw ProtobufException("App cancelled protobuf request while waiting for response", ex)
        } finally {
            synchronized(handler.lock) {
                handler.pendingRequests.remove(key)
            }
        }
    }
}
