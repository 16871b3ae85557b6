package providers

import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Logs the sync events of the device file-transfer core: start, stop, each file found and the finish. */
class SyncEventLogger {
    private val logger: Logger = LoggerFactory.getLogger("GCFT#SyncEventLogger")

    fun onStart() {
        logger.info("Sync started")
    }

    fun onStop() {
        logger.info("Sync stopped")
    }

    fun onFileFound(device: DeviceInfo2, metadata: FileMetadata) {
        logger.debug("File found on ${device.unitId}/${device.connectionId}: $metadata")
    }

    fun onFinish() {
        logger.info("Sync finished")
    }
}
