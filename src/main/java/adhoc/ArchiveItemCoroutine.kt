package adhoc

import app.device.GdiClient
import app.filetransfer2.AgentResult
import app.host.TransferHost
import app.transfer.FileMetadata
import devicesync3.TransferUtil
import filetransfer.FileTransferManager
import filetransfer.TransferCapability
import java.util.HashSet
import java.util.UUID

class ArchiveItemCoroutine(
    private val host: TransferHost,
    private val metadata: FileMetadata,
    private val result: AgentResult
) {
    /**
     * Each ready provider adds its resolved states. One failing provider is logged and skipped.
     * Flags change only when some state was resolved. A failed lookup or cast of the
     * capability throws, and that is logged rather than rethrown.
     */
    suspend operator fun invoke() {
        val states = HashSet<UUID>()

        val device = host.second
        host.first.getConfig().agents.forEach {
            try {
                if (it.isReady(device, metadata)) {
                    states += TransferUtil.resolveResults(it, result)
                }
            } catch (ex: Exception) {
                host.fourth.warn("Failed get archive status for ${it.getName()} with too many retries", ex)
            }
        }

        try {
            if (states.isNotEmpty()) {
                GdiClient.getInstance().getCapability(device.connectionId, TransferCapability::class.java)
                    ?.let { it as FileTransferManager }
                    ?.protobuf
                    ?.modifyFlags(metadata.id, states, emptyList())
            }
        } catch (ex: Exception) {
            host.fourth.warn("Failed to archive item ${metadata.id} with too many retries", ex)
        }
    }
}
