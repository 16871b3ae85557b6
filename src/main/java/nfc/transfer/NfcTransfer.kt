/*
 * Base class for one NFC transfer; it copies its listener, dispatcher, handler, id and lock byte
 * from NfcTransferData, and subclasses supply startTransfer and finish. Callbacks carry it through
 * acquiring the explicit lock, startTransfer, a timeout posted on the handler, and finally finish
 * plus a lock release, with end2 as the shared way to end it. When explicitLock is false, both
 * lock steps report SUCCESS at once and send no message. transferCompletion must be assigned
 * before any callback runs it.
 */
package nfc.transfer

import app.dispatch3.TaskListener
import app.factory.ReportUploader
import callback.ResponseCallback
import nfc.ContentType
import nfc.NfcTransportMessage
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicInteger

abstract class NfcTransfer(
    data: NfcTransferData,
    val explicitLock: Boolean,
    val transferType: ConnectionState,
    name: String
) {

    val delegate = data.delegate
    val handler = data.handler
    val lockId = data.lockId
    val dispatcher = data.dispatcher
    val logger = LoggerFactory.getLogger("PAY#NFC#$name")
    val id = data.id
    abstract fun finish(result: StateCode, callback: TransferResultCallback)
    abstract fun startTransfer(callback: TransferStateCallback)

    /**
     * 60 seconds, the delay before startTimeout's TaskListener runs.
     */
    val timeoutMs = 60000L

    // 0 = not started, 1 = running, 2 = ended
    val state = AtomicInteger(0)

    /**
     * In the callbacks, a TransferLockRunnable that calls NfcTransferManager.processQueue once an
     * outcome is reported.
     */
    lateinit var transferCompletion: TransferLockRunnable

    /**
     * Clears every callback and message on handler, not only this transfer's timeout; it
     * synchronizes on handler like startTimeout.
     */
    fun removeCallbacks() {
        synchronized(handler) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Only a running transfer moves to ended, but the delegate hears DISCONNECTED in every state.
     */
    open fun disconnect() {
        state.compareAndSet(1, 2)
        logger.trace("Disconnecting transfer id $id")
        delegate.onTranslationsChanged(StateCode.DISCONNECTED)
    }

    /**
     * With an explicit lock, sends NFC_ACCESS_RELEASE carrying lockId and hands callback and
     * result to a ReportUploader built with 7; otherwise, callback gets SUCCESS at once.
     */
    fun releaseExplicitLock(callback: ResponseCallback, result: Int) {
        if (!explicitLock) {
            callback.accept(StateCode.SUCCESS)
        } else {
            logger.trace("End explicit lock")
            dispatcher.writeMessageWithDefaultTimeout(
                NfcTransportMessage(
                    ContentType.NFC_ACCESS_RELEASE, byteArrayOf(lockId)
                ), ReportUploader(callback, this, result, 7)
            )
        }
    }

    fun acquireExplicitLock(callback: TransferStateCallback, result: Int) {
        if (!explicitLock) {
            callback.accept(StateCode.SUCCESS)
        } else {
            logger.trace("Start explicit lock")
            dispatcher.writeMessageWithDefaultTimeout(
                NfcTransportMessage(
                    ContentType.NFC_ACCESS_ACQUIRE,
                    byteArrayOf(lockId)
                ), ReportUploader(callback, this, result, 8)
            )
        }
    }

    fun startTimeout() {
        synchronized(handler) {
            handler.postDelayed(TaskListener(this, 5), timeoutMs)
        }
    }

    companion object {
        @JvmStatic
        fun end2(transfer: NfcTransfer, result: StateCode) {

            val state = transfer.state
            when (state.getAndSet(2)) {
                0 -> {
                    transfer.delegate.onTranslationsChanged(result)
                }
                1 -> {
                    transfer.removeCallbacks()
                    transfer.finish(result, TransferResultCallback(transfer, null, result, 1))
                }
                2 -> {
                    transfer.logger.error("Unexpected call end() for not running transfer ${transfer.id}")
                }
            }
        }
    }
}
