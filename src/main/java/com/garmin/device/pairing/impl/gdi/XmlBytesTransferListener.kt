package com.garmin.device.pairing.impl.gdi

import pairing.TransferListener
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferListener
import app.filetransfer3.FileTransferProgress

/**
 * Adapter class to convert FileTransfer listener callbacks into TransferListener callbacks
 */
internal class XmlBytesTransferListener(private val listener: TransferListener) : FileTransferListener {
    /**
     * Status changes are ignored; the caller delivers the final result after startSync
     * returns.
     */
    override fun onFileTransferStatusChange(details: FileTransfer) {
    }

    override fun onFileTransferProgress(progress: FileTransferProgress) {
        listener.onProgress(progress.bytesTransferred, progress.bytesTotal)
    }
}
