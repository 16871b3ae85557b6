package app.util

import app.filetransfer2.AgentResult
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("CFT#TransferFailure")

/**
 * What an agent does with a transfer result that it leaves unchanged: the result is logged for the
 * device and file, at warn level when it is a failure.
 */
fun handleDefaultFailure(device: DeviceInfo2, metadata: FileMetadata, result: AgentResult) {
    val text = "Transfer of ${metadata.id} (${metadata.dataType}) for ${device.unitId}: $result"
    if (result.status.isFailure) {
        logger.warn(text, result.exception)
    } else {
        logger.debug(text)
    }
}
