/*
 * Drives a transfer's start: a successful lock acquire calls startTransfer, and a true start
 * result posts the timeout and passes the transfer to onNodeChanged. A failed acquire, or a
 * release after a failed start, marks the state ended, tells the delegate and runs
 * transferCompletion.
 */
package nfc.transfer

import callback.ResponseCallback

class TransferStateCallback(
    private val owner: Any?,
    private val kind: Int
) : ResponseCallback {
    /**
     * kind picks the step. 0 is the lock released after a failed start, 1 is the lock acquired,
     * and 2 is the start result.
     */
    override fun accept(response: Any?) {
        when (kind) {
            0 -> {
                val result = response as StateCode
                val transfer = owner as NfcTransfer
                // running (1) -> ended (2)
                transfer.state.compareAndSet(1, 2)
                transfer.delegate.onTranslationsChanged(result)
                transfer.transferCompletion.run()
            }
            1 -> {
                val result = response as StateCode
                val transfer = owner as NfcTransfer

                if (result != StateCode.SUCCESS) {
                    transfer.state.compareAndSet(1, 2)
                    transfer.delegate.onTranslationsChanged(result)
                    transfer.transferCompletion.run()
                } else {
                    transfer.startTransfer(TransferStateCallback(transfer, 2))
                }
            }
            2 -> {
                val result = response as Boolean
                val transfer = owner as NfcTransfer

                if (result) {
                    transfer.startTimeout()
                    transfer.delegate.onNodeChanged(transfer)
                } else {
                    // kind 0 then reports the release's StateCode, not the failed start, to the
                    // delegate.
                    transfer.releaseExplicitLock(TransferStateCallback(transfer, 0), 2)
                }
            }
        }
    }
}
