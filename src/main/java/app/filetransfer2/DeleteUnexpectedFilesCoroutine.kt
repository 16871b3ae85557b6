/*
 * Deletes this device's stored transfer files whose type and id match no known item. Each name is
 * parsed as "<type>--<id>" after dropping its last extension, and names that don't parse are
 * logged and kept. Any exception ends the scan and is only logged, so files after it are left in
 * place.
 */
package app.filetransfer2

import devicesync3.CoreTransferUtil
import app.transfer.FileMetadata
import app.transfer.TransferDirection

class DeleteUnexpectedFilesCoroutine(
    private val manager: AgentQueueHelper,
    private val knownItems: List<FileMetadata>,
    private val storageType: TransferDirection
) {
    suspend fun run() {
        val unitId = manager.device.unitId
        val items = knownItems
        val log = CoreTransferUtil.logger

        try {
            for (file in CoreTransferUtil.listTransferFiles(storageType, unitId)) {
                // File names are expected as "<type>--<id>".
                val parts = file.name.substringBeforeLast(".").split("--")
                if (parts.size != 2) {
                    log.warn("Failed to parse file type/id for ${file.name}")
                    continue
                }
                val (type, id) = parts
                // The id is compared as text, so the file name must match the UUID's toString form
                // exactly.
                if (items.any { it.id.toString() == id && it.dataType == type }) {
                    continue
                }
                if (!file.delete()) {
                    log.debug("deleteUnexpectedFiles: Did not delete file ${file.name}")
                }
            }
        } catch (e: Exception) {
            log.warn("deleteUnexpectedFiles failure", e)
        }
    }
}
