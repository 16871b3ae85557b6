/*
 * Listens to one NFC transfer for one message. On each node change it writes the message through
 * the source's dispatcher, passing a ReportUploader built with this handler and the retry count,
 * and using the message timeout. An IDLE_TIMEOUT status passes the message id to idleTimer.
 */
package app.net.idle

import app.adapters.MultiTaskHandler
import app.dive.util.SyncListener
import app.factory.ReportUploader
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import nfc.transfer.NfcTransfer
import nfc.transfer.StateCode
import nfc.transfer.TransferListener

class IdleTimeoutHandler(
    val message: NfcTransportMessage,
    val messageTimeoutMiliis: Long,
    private val retryCount: Int,
    val callback: TransactionCallback?
) : TransferListener {
    @JvmField
    val pendingQueue = SyncListener<Any?>()

    val idleTimer = MultiTaskHandler(this, 18)

    override fun onNodeChanged(source: NfcTransfer) {
        source.dispatcher.writeMessage(message, ReportUploader(source, this, retryCount, 9), messageTimeoutMiliis)
    }

    override fun onTranslationsChanged(status: StateCode) {
        if (status == StateCode.IDLE_TIMEOUT) {
            idleTimer.onErrorCode(message.msgId)
        }
    }
}
