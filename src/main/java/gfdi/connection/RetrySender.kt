/*
 * Sends one request and waits for its response, resending until the retry counter runs out. Each
 * attempt encodes the payload, queues an upload, then suspends on a CompletableDeferred that is
 * also published in request.pendingResponse. A null result or a per-attempt timeout leads to
 * another attempt, and a non-null result is returned. Type 5044 may also get a whole-request Timer
 * that cancels the job. When attempts run out, an IOException is thrown.
 */
package gfdi.connection

import app.datetime.OperationQueue
import app.messaging.UploadCoroutine
import com.garmin.gfdi.event.SystemEvent
import app.support.SharedHelpers.Companion.describeMessageType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.io.IOException
import java.util.Timer
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

internal class RetrySender(private val request: SendMessageTask) {
    suspend fun run(): ByteArray {
        // Stores this coroutine's Job first, so RequestTimeoutTask can cancel it and each deferred
        // created below is its child.
        request.job.set(coroutineContext[Job])
        val current = Ref.ObjectRef<CompletableDeferred<ByteArray?>?>()
        // Held in a ref because RequestTimeoutTask reads the final name, including any event
        // suffix, when it fires.
        val messageName = Ref.ObjectRef<String>()

        messageName.element = describeMessageType(request.messageType)
        val code = request.messageType
        if (code == 5030) {
            // Append the system event to the message name
            try {
                val id = request.messagePayload[0]
                // The first payload byte indexes SystemEvent. An empty payload, a negative byte or
                // an out-of-range index throws, and the catch keeps the plain name.
                val event = SystemEvent.values()[id.toInt()]
                messageName.element = messageName.element + " $event"
            } catch (e: Throwable) {
                // Keep the plain message name
            }
        } else if (code == 5044) {
            // If a timeout is set use a timer that cancels the
            // request if it is not sent within the timeout
            val timeoutMillis = request.timeoutMillis
            if (timeoutMillis > 0) {
                try {
                    val timer = Timer()
                    // Stored in pendingError so that a successful response, or running out of
                    // attempts, cancels the timer.
                    request.pendingError.set(timer)
                    timer.schedule(
                        RequestTimeoutTask(messageName, request, timer),
                        timeoutMillis
                    )
                } catch (e: Throwable) {
                    // Send without the timer
                }
            }
        }

        do {
            // Checks the value before the decrement. Starting from 3 gives attempts at 3, 2 and 1,
            // which the log shows as countdown 2, 1 and 0; the value 0 then takes the else branch.
            val remaining = request.remainingRetries.getAndDecrement()
            if (remaining > 0) {
                val countdown = request.remainingRetries
                request.logger.info("Queuing ${messageName.element} (retry countdown: $countdown)")

                // Create a new deferred to accept the response from the watch
                val defer = current.element
                // A deferred that is still active after a per-attempt timeout is reused, so a late
                // reply to an earlier send still counts. One that completed with null is replaced.
                if (defer == null || !defer.isActive) {
                    current.element = CompletableDeferred<ByteArray?>(request.job.get())
                    request.pendingResponse.set(current.element)
                }

                val writer = request.writer
                val payload = request.messagePayload
                val id = request.transactionId
                val type = request.messageType

                val packet = writer.encodeResponse(id, type) { it.write(payload) }
                // Types 5033 and 5049 are queued with 0 instead of 1 as the first argument to
                // execute.
                val useDefault = type != 5033 && type != 5049
                val reason = "Sending ${describeMessageType(type)} request"
                (writer.fourth as OperationQueue).execute(if (useDefault) 1 else 0) {
                    UploadCoroutine(writer, reason, packet).run()
                }

                // Wait for a new response
                try {
                    // Only a TimeoutCancellationException from withTimeout is caught below and
                    // retried; a job cancellation from RequestTimeoutTask propagates out of run.
                    val timeoutMillis = request.config.timeoutMillis
                    // A positive config timeout bounds each attempt; a timeout of zero or less
                    // waits with no limit.
                    val response = if (timeoutMillis > 0) {
                        withTimeout(timeoutMillis) {
                            ResponseAwaiter(current).await()
                        }
                    } else {
                        current.element!!.await()
                    }

                    // Inside a do-while, continue jumps to the always-true condition, so a null
                    // response starts the next attempt.
                    if (response == null) {
                        continue
                    }
                    request.responseListener?.reset()
                    // Cancel the global timeout task if it was created
                    val pending = request.pendingError.getAndSet(null)
                    pending?.cancel()
                    return response
                } catch (e: TimeoutCancellationException) {
                    // Try again
                }

            } else {
                // Stop sending requests and check timeout
                request.responseListener?.checkTimeout()

                // Cancel the global timeout task if it was created
                val pending = request.pendingError.getAndSet(null)
                pending?.cancel()
                // This break is the only way out of the loop, and it leads to the IOException
                // below.
                break
            }
        } while (true)

        val text = "Exhausted attempts trying to send ${messageName.element}"
        request.logger.error(text); //$NON-NLS-1$
        throw IOException(text)
    }
}
