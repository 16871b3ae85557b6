/*
 * Keeps a request in the store's pendingRequests, keyed by message type, while RetrySender runs
 * it; the finally block removes that entry whether the send returns, throws or is cancelled.
 */
package gfdi.connection

import kotlinx.coroutines.coroutineScope

internal class RequestCleanup(private val store: ConnectionType, private val request: SendMessageTask) {

    suspend fun run(): ByteArray {
        try {
            synchronized(store.pendingRequests) {
                store.pendingRequests.put(request.messageType, request)
            }

            return coroutineScope { RetrySender(request).run() }
        } finally {
            synchronized(store.pendingRequests) {
                store.pendingRequests.remove(request.messageType)
            }
        }
    }

}
