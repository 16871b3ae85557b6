/*
 * Suspends until the response to one request id arrives, by registering a ProtobufChannel whose
 * callback resumes this coroutine with the offered result.
 */
package app.rensalia.request

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

internal class AwaitResponse(
    private val owner: ProtobufHandler2,
    private val channelRef: Ref.ObjectRef<ProtobufChannel>,
    private val mutex: Mutex,
    private val requestId: Long,
) {
    suspend operator fun invoke(): Any? = suspendCancellableCoroutine { cont ->
        try {
            val callback: (Result<Any>) -> Boolean = ResumeCallback(cont)

            val channel = ProtobufChannel(owner.extensionRegistry, owner.clock, callback)

            channelRef.element = channel

            synchronized(owner.lock) {
                owner.pendingRequests.put(requestId, channel)
            }
        } finally {
            // Runs even when setup throws, so the caller's mutex, which must already be locked
            // before invoking, is always released.
            mutex.unlock(null)
        }
    }
}
