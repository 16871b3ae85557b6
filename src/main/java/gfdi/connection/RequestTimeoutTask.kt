/*
 * Runs when a request's overall timeout passes. It logs the failure using the message name read
 * from the shared ref, stops its Timer, and cancels the request's stored Job with a
 * ProtocolTimeoutException as the cause; if no Job is stored, nothing is cancelled.
 */
package gfdi.connection

import kotlin.jvm.internal.Ref
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CancellationException
import com.garmin.gfdi.core.ProtocolTimeoutException

internal class RequestTimeoutTask(
    private val messageRef: Ref.ObjectRef<*>,
    private val pending: SendMessageTask,
    private val timer: Timer
) : TimerTask() {

    override fun run() {
        val message = messageRef.element
        val timeoutMillis = pending.timeoutMillis
        val text = "Failed to send $message within timeout $timeoutMillis"
        pending.logger.warn(text)

        timer.cancel()
        val error = ProtocolTimeoutException(text)
        val job = pending.job.get()
        job?.cancel(CancellationException("SendMessageTask canceled", error))
    }
}
