package app.adhoc

import app.filetransfer3.FileTransferProgress

/**
 * A task that waits on an ad hoc file transfer: AdHocFileTransferListener hands it the progress of
 * the transfer, and DrasaTroCompletion its end.
 */
interface AdHocTask {
    fun onProgress(progress: FileTransferProgress)
}
