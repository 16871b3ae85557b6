/*
 * Runs APDU exchanges over an NFC transfer by queuing commands and keeping at most one in flight.
 * sendApdu enqueues and calls sendNext, which moves the queue head into currentCommand under the
 * lock and writes it through the dispatcher. A reply, error code or disconnect clears
 * currentCommand, fires that command's callback once outside the lock, and sendNext then sends the
 * next one.
 */
package apdu

import nfc.ContentType
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import nfc.transfer.ConnectionState
import nfc.transfer.NfcTransfer
import nfc.transfer.NfcTransferData
import nfc.transfer.StateCode
import nfc.transfer.TransferResultCallback
import nfc.transfer.TransferStateCallback
import java.util.concurrent.ConcurrentLinkedQueue

class ApduTransferChannel(
    transferData: NfcTransferData,
    transferType: ConnectionState,
) : NfcTransfer(transferData, true, transferType, "ApduTransfer") {

    private val pendingQueue = ConcurrentLinkedQueue<ApduCommand>()
    /**
     * An empty array serves only as the monitor guarding currentCommand and the queue handoff.
     */
    private val lock = ByteArray(0)
    /**
     * Callback of the command in flight; null means the channel is idle and sendNext may send.
     */
    private var currentCommand: ApduCallback? = null

    override fun startTransfer(callback: TransferStateCallback) {
        callback.accept(true)
    }

    override fun finish(stateCode: StateCode, callback: TransferResultCallback) {
        callback.accept(true)
    }

    /**
     * Clearing the callback under the lock means a late reply finds nothing to complete; the
     * callback then runs outside the lock with a null response.
     */
    override fun disconnect() {
        super.disconnect()
        val callback: ApduCallback?
        synchronized(lock) {
            callback = currentCommand
            currentCommand = null
        }
        callback?.onResponse(this, null)
    }

    fun sendApdu(data: ByteArray, callback: ApduCallback) {
        val messageType = ContentType.APDU_FROM_MOBILE
        // Commands are accepted only in state 1; in any other state the callback is never called.
        if (state.get() == 1) {
            removeCallbacks()
            logger.trace("Queue APDU command:APDU_FROM_MOBILE")
            val message = NfcTransportMessage(messageType, data)
            synchronized(lock) {
                pendingQueue.add(ApduCommand(message, callback, 10000L))
            }
            sendNext()
        }
    }

    /**
     * Returns true when a command is already in flight or was written, and false when the queue is
     * empty or writeMessage returns -1.
     */
    private fun sendNext(): Boolean {
        val command: ApduCommand?
        synchronized(lock) {
            if (currentCommand != null) return true
            command = pendingQueue.poll()
            currentCommand = command?.callback
        }
        if (command == null) {
            startTimeout()
            return false
        }
        // Completes the command's callback once the response arrives, then sends the next queued command.
        // A timeout completes it the same way with a null response.
        val onReply = { response: NfcTransportMessage? ->
                val callback: ApduCallback?
                synchronized(lock) {
                    // The identity check drops replies for a command that is no longer current,
                    // such as one already completed by disconnect, so each callback fires at most
                    // once.
                    callback = if (currentCommand === command.callback) currentCommand else null
                    if (callback != null) {
                        currentCommand = null
                    }
                }
                callback?.onResponse(this, response?.payload)
                sendNext()
            }
        val transactionCallback = object : TransactionCallback {
            override fun onErrorCode(errorCode: Int) {
                onReply(null)
            }

            override fun onResponse2(message: NfcTransportMessage) {
                onReply(message)
            }
        }
        if (-1 == dispatcher.writeMessage(command.message, transactionCallback, command.timeout)) {
            return false
        }
        return true
    }
}
