/*
 * Suspends while the given TransferSource resolves an item for the manager's inner device object.
 */
package app.filetransfer

import app.filetransfer2.TransferSource

class SendDeviceItem(
    private val uploadScheduler: TransferSource,
    private val device: CoreTransferManager
) {
    suspend operator fun invoke() {
        uploadScheduler.resolveItem(
            device = device.device
        )
    }

}
