package filetransfer

import java.util.UUID

/** Passes a creation id for [fileId] on to [FileTransferManager]. */
internal class CreationIdUpdate(
    private val resources: FileTransferManager,
    private val fileId: UUID,
    private val creationId: Int,
) {
    /**
     * Forwards creationId for fileId to the manager as a transfer response.
     */
    suspend operator fun invoke() {
        resources.respondToTransfer(fileId, creationId)
    }
}
