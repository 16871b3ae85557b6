package filetransfer

import java.util.UUID

/**
 * A connected device's file-transfer capability, looked up by its connection id in the GDI client's
 * capability registry. FileTransferManager provides it.
 */
interface TransferCapability {
    /** Cancels the device's transfer of the given file. */
    suspend fun cancelTransfer(fileIdentifier: UUID)

    /** Answers the device's pending status request for the given file. */
    suspend fun respondToTransfer(fileId: UUID, nextTransferPriority: Int?)
}
