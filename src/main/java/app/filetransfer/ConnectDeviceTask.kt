/*
 * Suspends until a queue-population job finishes, then starts the next item tagged "device
 * connect".
 */
package app.filetransfer

import app.dive.helpers.DiveAppHelpers

class ConnectDeviceTask(
    private val device: CoreTransferManager
) {
    suspend operator fun invoke() {
        // Atomically clears a pending sync request, so only one call takes the forced,
        // filter-skipping populate; otherwise just the device file list is refreshed.
        if (device.syncRequested.compareAndSet(true, false)) {
            val syncer = device.syncRequester
            syncer.startPopulateQueue(
                DiveAppHelpers.buildSyncOptions(
                    checkDeviceFileList = CheckMode.FORCED,
                    skipFilteringEnabled = true
                )
            ).join()
        } else {
            device.syncRequester.launchPopulate {
                device.syncRequester.refreshDeviceFileList()
            }.join()
        }
        // Runs only after either branch's job completes.
        device.startNextItem("device connect")
    }

}
