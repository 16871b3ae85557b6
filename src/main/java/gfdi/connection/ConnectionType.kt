package gfdi.connection

import app.messaging.NullableHexValue
import com.garmin.gfdi.ResponseStatus
import kotlinx.coroutines.CancellationException

/**
 * The strategy of a connection before the handshake installs a TransactionTracker: requests
 * carry no transaction id, and a response goes to the pending request of its message type (one
 * per type).
 */
internal class ConnectionType : TransactionIdStrategy {
    val pendingRequests = mutableMapOf<Int, SendMessageTask>()

    override suspend fun send(task: SendMessageTask): ByteArray = RequestCleanup(this, task).run()

    override fun nextTransactionId(): NullableHexValue = NullableHexValue(null)

    override fun handleResponse(
        transactionId: NullableHexValue,
        messageType: Int,
        responseStatus: ResponseStatus,
        responseData: ByteArray?,
    ): Boolean {
        // The lookup holds the lock; onResponse runs outside it.
        val task = synchronized(pendingRequests) { pendingRequests[messageType] } ?: return false
        task.onResponse(responseStatus, responseData)
        return true
    }

    override fun close() {
        val activeTasks: List<SendMessageTask>
        synchronized(pendingRequests) {
            activeTasks = pendingRequests.values.toList()
            pendingRequests.clear()
        }
        activeTasks.forEach {
            it.job.get()?.cancel(CancellationException("SendMessageTask canceled", null))
        }
    }
}
