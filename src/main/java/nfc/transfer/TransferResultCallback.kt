/*
 * Completes a transfer in two steps: kind 1 takes the Boolean result of finish and then releases
 * the explicit lock, and kind 0 takes the release's StateCode, reports it to the delegate and runs
 * transferCompletion.
 */
package nfc.transfer

import callback.ResponseCallback

class TransferResultCallback(
    private val transfer: NfcTransfer,
    private val callback: ResponseCallback?,
    private val result: StateCode,
    private val kind: Int
) : ResponseCallback {

    override fun accept(response: Any?) {
        when (kind) {
            0 -> {
                acceptWritePostT1(response)
            }
            else -> {
                acceptDoEndTransfer(response)
            }
        }
    }

    private fun acceptDoEndTransfer(response: Any?) {
        // On failure, false goes out here and the next step gets a null callback, so the caller
        // hears false once; the lock is released either way.
        val success = response as Boolean
        if (!success) {
            transfer.logger.error("Failed doEndTransfer")
            callback?.accept(false)
        }
        transfer.releaseExplicitLock(TransferResultCallback(transfer, if (success) callback else null, result, 0), 2)
    }

    private fun acceptWritePostT1(response: Any?) {
        val writeResult = response as StateCode
        // A failed release overrides the transfer's own result in what the delegate hears.
        if (writeResult != StateCode.SUCCESS) {
            transfer.delegate.onTranslationsChanged(writeResult)
            callback?.accept(false)
        } else {
            transfer.delegate.onTranslationsChanged(result)
            callback?.accept(true)
        }
        transfer.transferCompletion.run()
    }
}
