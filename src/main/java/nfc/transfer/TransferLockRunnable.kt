/*
 * Runnable that calls processQueue on its owner, passing false for mode 0 and true for any other
 * mode.
 */
package nfc.transfer

class TransferLockRunnable(
    val owner: NfcTransferManager,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                owner.processQueue(false)
            }
            else -> {
                owner.processQueue(true)
            }
        }
    }
}
