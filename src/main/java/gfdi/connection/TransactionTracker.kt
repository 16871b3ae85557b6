/*
 * Sends tasks through RetrySender while keeping a map from transaction ID to the task awaiting a
 * reply, so that handleResponse can route an inbound response by ID to that task's onResponse. IDs
 * come from a counter that cycles through 0 to 0x1F. close empties the map and cancels the job of
 * every task it held.
 */
package gfdi.connection

import app.dive.util2.buildGfdiTag
import com.garmin.gfdi.ResponseStatus
import app.messaging.NullableHexValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import org.slf4j.LoggerFactory

internal class TransactionTracker : TransactionIdStrategy {
    private val logger = LoggerFactory.getLogger(buildGfdiTag(this, "TxnIdOutgoingStrategy", null))

    private val pendingTasks = mutableMapOf<NullableHexValue, SendMessageTask>()

    private var nextTxnSeq = 0

    override suspend fun send(task: SendMessageTask): ByteArray {
        if (task.transactionId.value == null) {
            throw IllegalStateException("Transaction ID must have a value")
        }

        val transactionId = task.transactionId

        // A later task with the same ID replaces the earlier entry, which wrap-around after 32 IDs
        // makes possible.
        synchronized(pendingTasks) { pendingTasks[transactionId] = task }

        try {
            return coroutineScope { RetrySender(task).run() }
        } finally {
            synchronized(pendingTasks) {
                // The entry is removed only if it still belongs to this task, so a newer task that
                // reused the ID keeps its registration.
                if (pendingTasks[transactionId] == task) {
                    pendingTasks.remove(transactionId)
                }
            }
        }
    }

    override fun nextTransactionId(): NullableHexValue {
        return synchronized(this) {
            NullableHexValue(nextTxnSeq).also {
                // After 0x1F (31) the counter goes back to 0, so IDs repeat every 32 calls.
                nextTxnSeq = if (nextTxnSeq == 0x1F) 0 else nextTxnSeq + 1
            }
        }
    }

    /** Routes an inbound response to the matching task, if any. */
    override fun handleResponse(
        transactionId: NullableHexValue,
        messageType: Int,
        responseStatus: ResponseStatus,
        responseData: ByteArray?,
    ): Boolean {
        val task = synchronized(pendingTasks) { pendingTasks[transactionId] } ?: return false
        task.onResponse(responseStatus, responseData)
        return true
    }

    override fun close() {
        val activeTasks: List<SendMessageTask>
        synchronized(pendingTasks) {
            // The tasks are copied and the map is cleared under the lock, and the cancelling
            // happens outside it.
            activeTasks = pendingTasks.values.toList()
            pendingTasks.clear()
        }
        activeTasks.forEach {
            // A task whose job reference is still null is skipped, so nothing is cancelled for it.
            it.job.get()?.cancel(CancellationException("SendMessageTask canceled", null))
        }
    }
}
