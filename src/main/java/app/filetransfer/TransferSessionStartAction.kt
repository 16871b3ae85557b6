/*
 * Waits 750 ms, then tells the manager to finish connecting.
 */
package app.filetransfer

import kotlinx.coroutines.delay

class TransferSessionStartAction(
    private val device: CoreTransferManager
) {
    suspend operator fun invoke() {
        delay(750L)
        device.finishConnect()
    }

}
