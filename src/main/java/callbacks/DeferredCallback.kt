package callbacks

import app.device3.MessageListener
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [deferred] with the device's answer to a file request: a close completes it with Unit,
 * and a message (the file index and the error text) completes it with that error. [kind] is the
 * role number that the callers pass (1 for an archive request).
 */
class DeferredCallback(private val deferred: CompletableDeferred<Unit>, private val kind: Int) : MessageListener {

    override fun onMessage(name: String, value: String) {
        deferred.completeExceptionally(Exception(value))
    }

    override fun onClose() {
        deferred.complete(Unit)
    }
}
