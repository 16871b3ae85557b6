package app.adapters

import app.net.idle.IdleTimeoutHandler
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import java.io.IOException

/**
 * One handler class for several jobs; `kind` picks the branch and `target` must be the type that
 * the branch casts it to.
 *
 * Kind 18 is the transaction callback of an [IdleTimeoutHandler]: the device's reply, or the id of
 * a message that got none, goes to the handler's own callback, and the handler's pendingQueue
 * completes with the reply or fails.
 */
class MultiTaskHandler(val target: Any?, val kind: Int) : TransactionCallback {

    override fun onErrorCode(errorCode: Int) {
        when (kind) {
            18 -> {
                val handler = target as IdleTimeoutHandler
                handler.callback?.onErrorCode(errorCode)
                handler.pendingQueue.onError(IOException("No response to message $errorCode"))
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no error code")
        }
    }

    override fun onResponse2(message: NfcTransportMessage) {
        when (kind) {
            18 -> {
                val handler = target as IdleTimeoutHandler
                handler.callback?.onResponse2(message)
                handler.pendingQueue.onComplete(message)
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no response")
        }
    }
}
